/*
 * Holds the app bar, toolbar, container and recycler view of a list screen, with inflate methods
 * that build the binding from its layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class RecyclerListBinding extends ViewDataBinding {

  /**
   * Public final fields let callers reach each view directly, and the references cannot change
   * after construction.
   */
  public final AppBarLayout appBar;

  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  /**
   * The order is appBar, recyclerView, container, toolbar, not the field order, and arguments are
   * matched by position.
   */
  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView recyclerView, LinearLayout container,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.container = container;
    this.toolbar = toolbar;
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The result is unused, so a null component is what reaches inflateInternal.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131558475, root, attachToRoot, component);
  }
}
