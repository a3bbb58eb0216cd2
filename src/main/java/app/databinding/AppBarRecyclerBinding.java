/*
 * Holds typed references to the views of one inflated layout, among them an AppBarLayout, a
 * MaterialToolbar, a RecyclerView, a button and several text views, each in a public final field.
 * A subclass maps the inflated tree and hands the views to the protected constructor, which stores
 * each one unchanged in the field of the same name. The two static inflate methods are the entry
 * points: the shorter one passes a null component to the longer one, which asks the data binding
 * library to inflate a fixed layout and build the binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class AppBarRecyclerBinding extends ViewDataBinding {
  public final Button actionButton;

  public final CoordinatorLayout rootLayout;

  public final View dividerView;

  public final TextView subtitleText;

  public final AppBarLayout appBar;

  public final TextView titleText;

  public final LinearLayout contentLayout;

  public final View separatorView;

  public final RecyclerView itemList;

  public final TextView emptyText;

  public final MaterialToolbar toolbar;

  /**
   * Parameter order, not field order, is the contract with subclasses: each view must be passed in
   * exactly this position, and _localFieldCount goes straight to the base class.
   */
  protected AppBarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar,
      CoordinatorLayout rootLayout, View dividerView, LinearLayout contentLayout, TextView titleText,
      View separatorView, RecyclerView itemList, TextView emptyText, TextView subtitleText,
      MaterialToolbar toolbar, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.separatorView = separatorView;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot) {
    // the default component is looked up, but no component is handed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is typed as this class through inflateInternal's generic return; with
    // attachToRoot false, a non-null root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, 2131558468, root, attachToRoot, component);
  }
}
