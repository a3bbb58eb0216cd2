/*
 * Declares the views of a magnetic timeline row (a CheckBox, an ImageView, three TextViews and a
 * MagneticTimelineView), a click handler field and static inflate overloads that build the binding
 * from the row's layout resource. The constructor only stores the views it receives. Storing the
 * handler and applying it to the view are left to setClickHandler in MagneticTimelineBindingImpl.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvevia.toolbox.magnetometer.views.MagneticTimelineView;

public abstract class MagneticTimelineBinding extends ViewDataBinding {

  /**
   * Holds whatever setClickHandler was given, null included; executeBindings in
   * MagneticTimelineBindingImpl reads it when applying the handler.
   */
  protected View.OnClickListener mClickHandler;

  public final CheckBox checkBox;

  public final ImageView icon;

  public final TextView label;

  public final TextView subtitle;

  public final MagneticTimelineView timeline;

  public final TextView title;

  protected MagneticTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, TextView subtitle, MagneticTimelineView timeline,
      TextView label, CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.timeline = timeline;
    this.label = label;
    this.checkBox = checkBox;
  }

  public static MagneticTimelineBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Discards the returned component and then delegates with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static MagneticTimelineBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131558527, root, attachToRoot, component);
  }

  public abstract void setClickHandler(View.OnClickListener clickHandler);
}
