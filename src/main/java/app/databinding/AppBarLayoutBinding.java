/*
 * Abstract binding for an app bar layout that exposes its app bar, coordinator, content layout,
 * title text and toolbar as final fields. Callers use the static inflate methods, which inflate
 * the layout resource through ViewDataBinding.inflateInternal and receive the concrete subclass
 * the library maps to that layout, such as AppBarCoordinatorBinding. That subclass's constructor
 * must supply the views in the parameter order declared here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class AppBarLayoutBinding extends ViewDataBinding {

  /**
   * Arguments are positional; a subclass that passed two LinearLayouts or TextViews in swapped
   * order would still compile but wire the wrong view to a field.
   */
  protected AppBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinator, LinearLayout contentLayout,
      TextView titleText, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AppBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static AppBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so the result is cast to this type on return; a layout id mapped
    // to a binding of another type would throw ClassCastException here.
    return ViewDataBinding.inflateInternal(inflater, 2131558509, root, attachToRoot, component);
  }

  /**
   * Each view field is final and set once in the constructor, so it refers to the same view for
   * the binding's whole life.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;
}
