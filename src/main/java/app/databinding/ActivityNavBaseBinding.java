/*
 * Declares typed, public final references to twenty-seven views of one layout. The protected
 * constructor sets them once, from arguments supplied by a concrete subclass such as
 * ActivityNavBinding. Callers get an instance through the static inflate methods, which give the
 * layout to the data-binding runtime and cast what it builds to this type. The three-argument form
 * forwards to the four-argument form with a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNavBaseBinding extends ViewDataBinding {

  
  /**
   * Filled from slot 14 of the mapped array in ActivityNavBinding.
   */
  public final android.view.View separatorView;

  
  public final android.widget.ImageView logoImage;

  
  /**
   * Slot 1 in ActivityNavBinding, the first view after the root.
   */
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  
  /**
   * The numbered icons do not follow slot order in ActivityNavBinding: iconOne comes from slot 11,
   * iconTwo from slot 13 and iconThree from slot 10.
   */
  public final android.widget.ImageView iconOne;

  
  public final android.widget.ImageView iconTwo;

  
  public final android.widget.ImageView iconThree;

  
  public final android.view.View dividerView;

  
  public final android.widget.ImageView iconFour;

  
  public final android.widget.ImageView iconFive;

  
  public final android.widget.ImageView iconSix;

  
  public final android.widget.ImageView iconSeven;

  
  public final android.widget.LinearLayout leftColumn;

  
  public final android.widget.LinearLayout rightColumn;

  
  public final android.widget.ImageView iconEight;

  
  /**
   * Slot 0 in ActivityNavBinding, the layout root; the subclass clears its plain tag after
   * mapping.
   */
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  
  /**
   * Slot 26, the highest slot, in ActivityNavBinding.
   */
  public final com.google.android.material.navigation.NavigationView navigationView;

  
  /**
   * Slot 2 in ActivityNavBinding.
   */
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  
  public final android.widget.ImageView iconNine;

  
  public final android.widget.ImageView iconTen;

  
  public final android.widget.LinearLayout bottomRow;

  
  public final android.widget.TextView titleOne;

  
  public final android.widget.Button buttonOne;

  
  public final android.widget.TextView titleTwo;

  
  public final android.widget.LinearLayout footerLayout;

  
  public final android.widget.TextView titleThree;

  
  public final android.widget.Button buttonTwo;

  
  public final android.widget.TextView titleFour;

  /**
   * The parameter order is the contract with the subclass's super call. Many neighbouring
   * parameters share a type (ImageView, LinearLayout, TextView), so a swap compiles but silently
   * puts each view in the other's field.
   */
  protected ActivityNavBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View separatorView, android.widget.ImageView logoImage,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      android.widget.ImageView iconOne, android.widget.ImageView iconTwo,
      android.widget.ImageView iconThree, android.view.View dividerView,
      android.widget.ImageView iconFour, android.widget.ImageView iconFive,
      android.widget.ImageView iconSix, android.widget.ImageView iconSeven,
      android.widget.LinearLayout leftColumn, android.widget.LinearLayout rightColumn,
      android.widget.ImageView iconEight, androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      com.google.android.material.navigation.NavigationView navigationView,
      com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.ImageView iconNine,
      android.widget.ImageView iconTen, android.widget.LinearLayout bottomRow,
      android.widget.TextView titleOne, android.widget.Button buttonOne,
      android.widget.TextView titleTwo, android.widget.LinearLayout footerLayout,
      android.widget.TextView titleThree, android.widget.Button buttonTwo,
      android.widget.TextView titleFour) {
    // _localFieldCount goes straight to ViewDataBinding; ActivityNavBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.separatorView = separatorView;
    this.logoImage = logoImage;
    this.coordinator = coordinator;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.dividerView = dividerView;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.iconEight = iconEight;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
    this.iconNine = iconNine;
    this.iconTen = iconTen;
    this.bottomRow = bottomRow;
    this.titleOne = titleOne;
    this.buttonOne = buttonOne;
    this.titleTwo = titleTwo;
    this.footerLayout = footerLayout;
    this.titleThree = titleThree;
    this.buttonTwo = buttonTwo;
    this.titleFour = titleFour;
  }

  public static ActivityNavBaseBinding inflate(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent) {
    // the default component is looked up, but inflation goes on without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, group, attachToParent, null);
  }

  public static ActivityNavBaseBinding inflate(LayoutInflater inflater, ViewGroup group,
      boolean attachToParent, Object component) {
    // The integer is the layout resource id to inflate. The runtime chooses the concrete binding
    // class, hence the downcast.
    return (ActivityNavBaseBinding) ViewDataBinding.inflateInternal(inflater, 2131558492, group, attachToParent, component);
  }
}
