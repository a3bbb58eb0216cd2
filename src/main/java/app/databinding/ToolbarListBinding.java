/*
 * Declares seven view references for a screen made of a CoordinatorLayout, an app bar and toolbar,
 * title and subtitle text and two LinearLayout sections. Static inflate overloads build the
 * binding from its layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarListBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final LinearLayout container;

  public final CoordinatorLayout coordinator;

  public final LinearLayout footer;

  public final TextView subtitle;

  public final TextView title;

  public final MaterialToolbar toolbar;

  /**
   * Parameter order is appBar, title, container, coordinator, subtitle, footer, toolbar;
   * ToolbarListBindingImpl casts its slots to match.
   */
  protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView title, LinearLayout container, CoordinatorLayout coordinator,
      TextView subtitle, LinearLayout footer, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.title = title;
    this.container = container;
    this.coordinator = coordinator;
    this.subtitle = subtitle;
    this.footer = footer;
    this.toolbar = toolbar;
  }

  public static ToolbarListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The returned value is unused, and the overload below gets a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ToolbarListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated layout is added to root or root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, 2131558499, root, attachToRoot, component);
  }
}
