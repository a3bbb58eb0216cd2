/*
 * Declares the view references of the magnetometer screen layout, including the custom analog and
 * timeline views, the drawer, the navigation view and the toolbar. It also provides static methods
 * that inflate that layout. The constructor copies each view argument into a public final field
 * and does nothing else, and the class is abstract, so executeBindings and the other pass methods
 * come from a subclass. Callers reach the views through these fields after inflating, and because
 * the fields are final, they stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.magnetometer.views.MagneticAnalogView;
import com.solvevia.toolbox.magnetometer.views.MagneticTimelineView;

public abstract class MagnetometerScreenBinding extends ViewDataBinding {
    // fields
    public final MagneticAnalogView analogView;
    public final TextView headingText;
    public final TextView axisText;
    public final View divider;
    public final ImageView iconImage;
    public final View separator;
    public final ImageButton menuButton;
    public final CoordinatorLayout root;
    public final ImageButton settingsButton;
    public final ImageView logoImage;
    public final ImageView arrowImage;
    public final TextView valueText;
    public final ImageButton closeButton;
    public final Guideline guideline;
    public final TextView unitText;
    public final ImageView flagImage;
    public final Button applyButton;
    public final DrawerLayout drawerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final NavigationView navigationView;
    public final ImageView drawerIcon;
    public final View spacer;
    public final ImageButton helpButton;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView timelineLabel;
    public final ImageButton refreshButton;
    public final MagneticTimelineView timelineView;
    public final MaterialToolbar toolbar;
    public final View footerSpacer;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    // initializer
    protected MagnetometerScreenBinding(Object bindingComponent, View rootView, int localFieldCount,
        MagneticAnalogView analogView, TextView headingText, TextView axisText, View divider, ImageView iconImage,
        View separator, ImageButton menuButton, CoordinatorLayout root, ImageButton settingsButton,
        ImageView logoImage, ImageView arrowImage, TextView valueText, ImageButton closeButton,
        Guideline guideline, TextView unitText, ImageView flagImage, Button applyButton,
        DrawerLayout drawerLayout, TextView titleText, TextView subtitleText, NavigationView navigationView,
        ImageView drawerIcon, View spacer, ImageButton helpButton, ImageView leftIcon, ImageView rightIcon,
        TextView timelineLabel, ImageButton refreshButton, MagneticTimelineView timelineView,
        MaterialToolbar toolbar, View footerSpacer, Button firstButton, Button secondButton, Button thirdButton
    ) {
        // The superclass stores rootView and the local field count before any field here is
        // assigned. Subclasses must pass the resolved views in this parameter order. Swapping two
        // parameters of the same type, such as the many ImageView or ImageButton ones, still
        // compiles but wires views to the wrong fields.
        super(bindingComponent, rootView, localFieldCount);
        this.analogView = analogView;
        this.headingText = headingText;
        this.axisText = axisText;
        this.divider = divider;
        this.iconImage = iconImage;
        this.separator = separator;
        this.menuButton = menuButton;
        this.root = root;
        this.settingsButton = settingsButton;
        this.logoImage = logoImage;
        this.arrowImage = arrowImage;
        this.valueText = valueText;
        this.closeButton = closeButton;
        this.guideline = guideline;
        this.unitText = unitText;
        this.flagImage = flagImage;
        this.applyButton = applyButton;
        this.drawerLayout = drawerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.navigationView = navigationView;
        this.drawerIcon = drawerIcon;
        this.spacer = spacer;
        this.helpButton = helpButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.timelineLabel = timelineLabel;
        this.refreshButton = refreshButton;
        this.timelineView = timelineView;
        this.toolbar = toolbar;
        this.footerSpacer = footerSpacer;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        // No view is read or modified here; the constructor only stores references.
        this.thirdButton = thirdButton;
    }

    // inflates

    public static MagnetometerScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The three-argument form delegates with a null component.
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }

    /**
     * This is a separate name rather than an inflate overload, so callers that pass a component
     * must call it by this name.
     */
    public static MagnetometerScreenBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component
    ) {
        // Inflates the layout with this resource id into root, attaching it only when attachToRoot
        // is true, and returns the binding the framework creates for it. The cast requires that
        // binding to extend this class.
        return (MagnetometerScreenBinding) ViewDataBinding.inflateInternal(inflater, 2131558477, root, attachToRoot, component);
    }

}
