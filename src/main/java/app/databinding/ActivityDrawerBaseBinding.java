/*
 * Holds typed references to the views of one inflated layout as public final fields, each set once
 * by the protected constructor from arguments a concrete subclass passes in. Callers get an
 * instance through the static inflate methods. These hand the layout to the data-binding runtime,
 * which builds the concrete binding, and return the result cast to this type. The three-argument
 * form forwards to the four-argument form with a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDrawerBaseBinding extends ViewDataBinding {

  
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  
  public final android.widget.Button saveButton;

  
  public final android.view.View divider;

  
  public final android.widget.LinearLayout contentLayout;

  
  public final android.widget.ImageView headerImage;

  
  /**
   * In ActivityDrawerBinding this comes from slot 0 of the mapped view array, which is the layout
   * root.
   */
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  
  public final com.google.android.material.navigation.NavigationView navigationView;

  
  public final android.view.View separatorView;

  
  public final androidx.recyclerview.widget.RecyclerView planList;

  
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * Parameter order is the contract with the subclass, which passes its mapped views in exactly
   * this order. Swapping two parameters of the same type, such as the two View ones, still
   * compiles but silently puts each view in the other's field.
   */
  protected ActivityDrawerBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      android.widget.Button saveButton, android.view.View divider,
      android.widget.LinearLayout contentLayout, android.widget.ImageView headerImage,
      androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      com.google.android.material.navigation.NavigationView navigationView,
      android.view.View separatorView, androidx.recyclerview.widget.RecyclerView planList,
      com.google.android.material.appbar.MaterialToolbar toolbar) {
    // _localFieldCount goes straight to ViewDataBinding; ActivityDrawerBinding passes 0 because it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.saveButton = saveButton;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.headerImage = headerImage;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.separatorView = separatorView;
    this.planList = planList;
    this.toolbar = toolbar;
  }

  public static ActivityDrawerBaseBinding inflate(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent) {
    // the default component is looked up, but inflation goes on without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, group, attachToParent, null);
  }

  public static ActivityDrawerBaseBinding inflate(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent, Object component) {
    // The integer is the layout resource id the runtime inflates. The runtime decides which
    // binding class to construct, so its result must be cast back to this type.
    return (ActivityDrawerBaseBinding) ViewDataBinding.inflateInternal(inflater, 2131558517, group, attachToParent, component);
  }
}
