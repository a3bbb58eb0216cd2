/*
 * Abstract binding for an app bar layout with a switch, exposing the app bar, coordinator, title
 * text, switch and toolbar as final fields. The two static inflate overloads inflate the layout
 * resource through ViewDataBinding.inflateInternal and return the concrete subclass the data
 * binding library maps to it. That subclass's constructor must pass the views in the order of this
 * constructor's parameters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class AppBarSwitchBinding extends ViewDataBinding {

  /**
   * Views arrive positionally after the component, root and local field count; the base class
   * receives only those first three values.
   */
  protected AppBarSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CoordinatorLayout coordinator, TextView titleText,
      SwitchMaterial switchView, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.titleText = titleText;
    this.switchView = switchView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AppBarSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The three-argument form delegates here with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static AppBarSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result of the generic inflateInternal is cast to this type on return, so the layout id
    // must map to a subclass of this class.
    return ViewDataBinding.inflateInternal(inflater, 2131558511, root, attachToRoot, component);
  }

  /**
   * Final and assigned only in the constructor; callers read these fields directly instead of
   * looking views up.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as SwitchMaterial, so the layout must hold that class or a subclass at this position, or
   * the subclass constructor's cast fails.
   */
  @NonNull
  public final SwitchMaterial switchView;

  @NonNull
  public final MaterialToolbar toolbar;
}
