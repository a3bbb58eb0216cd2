/*
 * Holds direct references to the views of one inflated layout that combines a compass face view, a
 * drawer, a navigation view and a toolbar, so callers reach them without findViewById. A concrete
 * subclass locates the views and passes them, in parameter order, to the protected constructor.
 * That constructor stores each one in a public final field and forwards the first three arguments
 * to ViewDataBinding. The static inflate methods are the entry points: the three-argument form
 * delegates with a null binding component, and the four-argument form has
 * ViewDataBinding.inflateInternal inflate the fixed layout id and return the binding created for
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.compass.views.CompassFaceView;

public abstract class CompassBinding extends androidx.databinding.ViewDataBinding {
     /**
      * Arguments are stored without checks, so a null view leaves its field null. The argument
      * order must match the slot order MainDrawerBinding uses when it unpacks the array from
      * mapBindings. Many parameters share a type (for example the TextViews), so a swapped pair
      * would still compile and bind the wrong widget.
      */
     protected CompassBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView northIndicator, final ImageButton settingsButton, final CompassFaceView compassFace, final CoordinatorLayout coordinatorLayout, final RelativeLayout contentContainer, final Guideline guideline, final ImageView leftIcon, final View divider, final TextView titleText, final View footerDivider, final ImageView rightIcon, final TextView valueText, final TextView unitText, final TextView labelText, final Button calibrateButton, final Button resetButton, final ImageView flagIcon, final View topSeparator, final View bottomSeparator, final TextView headingText, final TextView accuracyText, final DrawerLayout drawerLayout, final ImageButton menuButton, final NavigationView navigationView, final ImageView headerLogo, final TextView headerTitle, final MaterialToolbar toolbar, final ImageView shareIcon) {
        // localFieldCount sizes ViewDataBinding's table of observed local fields;
        // MainDrawerBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.northIndicator = northIndicator;
        this.settingsButton = settingsButton;
        this.compassFace = compassFace;
        this.coordinatorLayout = coordinatorLayout;
        this.contentContainer = contentContainer;
        this.guideline = guideline;
        this.leftIcon = leftIcon;
        this.divider = divider;
        this.titleText = titleText;
        this.footerDivider = footerDivider;
        this.rightIcon = rightIcon;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.calibrateButton = calibrateButton;
        this.resetButton = resetButton;
        this.flagIcon = flagIcon;
        this.topSeparator = topSeparator;
        this.bottomSeparator = bottomSeparator;
        this.headingText = headingText;
        this.accuracyText = accuracyText;
        this.drawerLayout = drawerLayout;
        this.menuButton = menuButton;
        this.navigationView = navigationView;
        this.headerLogo = headerLogo;
        this.headerTitle = headerTitle;
        this.toolbar = toolbar;
        this.shareIcon = shareIcon;
    }
    
    public static CompassBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }
    
    public static CompassBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        // inflateInternal is generic, so its result is cast to CompassBinding at this return. When
        // attachToParent is false, viewGroup only supplies layout parameters, and the caller must
        // add the returned root view itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, 2131558465, viewGroup, attachToParent, bindingComponent);
    }
    
    /**
     * Each field is set only in the constructor and is final, so code holding this binding may
     * cache these references for the binding's lifetime.
     */
    public final ImageView northIndicator;
    public final ImageButton settingsButton;
    public final CompassFaceView compassFace;
    public final CoordinatorLayout coordinatorLayout;
    public final RelativeLayout contentContainer;
    public final Guideline guideline;
    public final ImageView leftIcon;
    public final View divider;
    public final TextView titleText;
    public final View footerDivider;
    public final ImageView rightIcon;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView labelText;
    public final Button calibrateButton;
    public final Button resetButton;
    public final ImageView flagIcon;
    public final View topSeparator;
    public final View bottomSeparator;
    public final TextView headingText;
    public final TextView accuracyText;
    public final DrawerLayout drawerLayout;
    public final ImageButton menuButton;
    public final NavigationView navigationView;
    public final ImageView headerLogo;
    public final TextView headerTitle;
    public final MaterialToolbar toolbar;
    public final ImageView shareIcon;
}
