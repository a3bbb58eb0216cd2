/*
 * Declares thirteen view references for a screen with two SwitchMaterial toggles: an app bar and
 * toolbar, a coordinator, a scroll view, a container, title and subtitle text, three LinearLayout
 * rows and a thirdLabel text view. The static inflate overloads build the binding from the layout
 * resource. The constructor stores each view and adds no other behavior.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SwitchSettingsBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final LinearLayout container;

  public final CoordinatorLayout coordinator;

  public final LinearLayout firstRow;

  /**
   * One of two switches; neither is bound to a variable here, so callers manage their checked
   * state directly.
   */
  public final SwitchMaterial firstSwitch;

  public final TextView title;

  public final TextView thirdLabel;

  public final LinearLayout thirdRow;

  public final NestedScrollView scrollView;

  public final MaterialToolbar toolbar;

  public final SwitchMaterial secondSwitch;

  public final TextView subtitle;

  public final LinearLayout secondRow;

  /**
   * Arguments are positional in this order (appBar, title, container, coordinator and so on),
   * which differs from the field order, so a caller must match it exactly.
   */
  protected SwitchSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView title, LinearLayout container, CoordinatorLayout coordinator,
      NestedScrollView scrollView, TextView subtitle, LinearLayout firstRow, LinearLayout secondRow,
      SwitchMaterial firstSwitch, TextView thirdLabel, LinearLayout thirdRow,
      SwitchMaterial secondSwitch, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.title = title;
    this.container = container;
    this.coordinator = coordinator;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.firstSwitch = firstSwitch;
    this.thirdLabel = thirdLabel;
    this.thirdRow = thirdRow;
    this.secondSwitch = secondSwitch;
    this.toolbar = toolbar;
  }

  public static SwitchSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Its result is discarded before the call delegates with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static SwitchSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131558500, root, attachToRoot, component);
  }
}
