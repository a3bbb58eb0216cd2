/*
 * Declares eleven view references for a page built around a CoordinatorLayout: an app bar with
 * toolbar, title and subtitle labels, a recycler view, an emptyLabel text view, an action button,
 * a container and two plain separator views. Its static inflate methods build the binding from the
 * page's layout resource. The constructor only stores the views it receives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class RecyclerPageBinding extends ViewDataBinding {

  public final Button actionButton;

  public final AppBarLayout appBar;

  public final LinearLayout container;

  public final CoordinatorLayout coordinator;

  public final RecyclerView recyclerView;

  public final TextView emptyLabel;

  /**
   * Typed as plain View, so only View methods are available without a cast; divider below is the
   * same.
   */
  public final View separator;

  public final TextView titleLabel;

  public final MaterialToolbar toolbar;

  public final TextView subtitleLabel;

  public final View divider;

  /**
   * Eleven views are taken positionally in this order, which is not the field order;
   * RecyclerPageBindingImpl casts its slots to match it.
   */
  protected RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinator, View divider, LinearLayout container,
      TextView emptyLabel, View separator, RecyclerView recyclerView, TextView titleLabel,
      TextView subtitleLabel, MaterialToolbar toolbar, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.divider = divider;
    this.container = container;
    this.emptyLabel = emptyLabel;
    this.separator = separator;
    this.recyclerView = recyclerView;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
  }

  public static RecyclerPageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The result is discarded, and the overload below receives a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static RecyclerPageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131558474, root, attachToRoot, component);
  }
}
