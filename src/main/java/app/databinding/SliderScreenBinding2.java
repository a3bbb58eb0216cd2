/*
 * Abstract binding for a screen with an app bar, a toolbar, a Material Slider with its value text
 * and action button, a caption and two panels, all stored as final fields by the protected
 * constructor. The inflate overloads go through ViewDataBinding.inflateInternal, which creates the
 * implementation and returns it as this type. Only leftPanel, captionText and rightPanel are
 * marked @NonNull.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;

public abstract class SliderScreenBinding2 extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final Button actionButton;

  public final CoordinatorLayout coordinatorRoot;

  public final Slider slider;

  public final TextView valueText;

  @NonNull
  public final LinearLayout leftPanel;

  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * The two LinearLayouts and the two TextViews are told apart only by position, so the argument
   * order must match the implementation's casts.
   */
  protected SliderScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button actionButton, CoordinatorLayout coordinatorRoot, Slider slider,
      TextView valueText, LinearLayout leftPanel, MaterialToolbar toolbar, TextView captionText,
      LinearLayout rightPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.coordinatorRoot = coordinatorRoot;
    this.slider = slider;
    this.valueText = valueText;
    this.leftPanel = leftPanel;
    this.toolbar = toolbar;
    this.captionText = captionText;
    this.rightPanel = rightPanel;
  }

  @NonNull
  public static SliderScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // root and attachToRoot behave as in LayoutInflater.inflate; with attachToRoot true the tree
    // is added under root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SliderScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The integer is the raw layout resource id, and the generic result is returned as
    // SliderScreenBinding2.
    return ViewDataBinding.inflateInternal(inflater, 2131558508, root, attachToRoot, component);
  }
}
