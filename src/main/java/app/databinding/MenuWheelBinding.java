/*
 * Abstract binding for a menu wheel row that holds its root layout, two dividers, an icon, the
 * MenuWheelView, an action button and two text views as final fields. The constructor only stores
 * the views the implementation looked up, and inflate creates that implementation through
 * ViewDataBinding.inflateInternal. Only rootLayout carries @NonNull.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvevia.toolbox.menu.views.MenuWheelView;

public abstract class MenuWheelBinding extends ViewDataBinding {

  public final ImageButton actionButton;

  public final View firstDivider;

  public final ImageView iconView;

  public final MenuWheelView menuWheel;

  @NonNull
  public final ConstraintLayout rootLayout;

  public final View secondDivider;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * firstDivider and secondDivider are both View, and titleText and valueText are both TextView,
   * so swapping either pair compiles; the order must match the implementation's casts.
   */
  protected MenuWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View firstDivider, View secondDivider, ImageView iconView,
      MenuWheelView menuWheel, ImageButton actionButton, TextView titleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.iconView = iconView;
    this.menuWheel = menuWheel;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public static MenuWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot true the new tree
    // is added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static MenuWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The integer is the raw layout resource id, and inflateInternal's generic result is returned
    // as MenuWheelBinding.
    return ViewDataBinding.inflateInternal(inflater, 2131558482, root, attachToRoot, component);
  }
}
