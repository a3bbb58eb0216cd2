/*
 * Declares thirteen view references: a CoordinatorLayout, an app bar and toolbar, a scroll view, a
 * title, four LinearLayout rows, three row labels and one SwitchMaterial. The static inflate
 * overloads build the binding from the layout resource. The constructor only stores each view it
 * receives.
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

public abstract class SwitchListBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinator;

  public final LinearLayout firstRow;

  public final TextView firstLabel;

  public final LinearLayout fourthRow;

  public final MaterialToolbar toolbar;

  /**
   * The only switch among the fields; its checked state is not bound here, so callers read and set
   * it directly.
   */
  public final SwitchMaterial switchControl;

  public final TextView title;

  public final TextView thirdLabel;

  public final LinearLayout thirdRow;

  public final NestedScrollView scrollView;

  public final LinearLayout secondRow;

  public final TextView secondLabel;

  /**
   * Thirteen views arrive in this positional order; SwitchListBindingImpl casts its slots to
   * match, so reordering here requires reordering there.
   */
  protected SwitchListBinding(Object _bindingComponent, View _root,
                              int _localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinator,
                              NestedScrollView scrollView, TextView title, LinearLayout firstRow,
                              TextView firstLabel, LinearLayout secondRow, TextView secondLabel,
                              LinearLayout thirdRow, SwitchMaterial switchControl, TextView thirdLabel,
                              LinearLayout fourthRow, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.scrollView = scrollView;
    this.title = title;
    this.firstRow = firstRow;
    this.firstLabel = firstLabel;
    this.secondRow = secondRow;
    this.secondLabel = secondLabel;
    this.thirdRow = thirdRow;
    this.switchControl = switchControl;
    this.thirdLabel = thirdLabel;
    this.fourthRow = fourthRow;
    this.toolbar = toolbar;
  }

  public static SwitchListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The result is unused, and a null component is passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static SwitchListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131558498, root, attachToRoot, component);
  }
}
