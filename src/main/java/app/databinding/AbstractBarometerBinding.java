/*
 * Binds the twenty views of a drawer layout to final typed fields: a toolbar, a
 * BarometerGaugeView, and several text, image and button views. The concrete subclass looks every
 * view up once and hands them to the protected constructor in a fixed order. The two inflate
 * overloads build the binding from the layout resource. Each field is final and set only in the
 * constructor, so the references never change after inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.barometer.views.BarometerGaugeView;

public abstract class AbstractBarometerBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Parameters after _localFieldCount line up one-to-one with the fields below. Many share a
     * type: seven ImageView, three TextView and two View parameters. A subclass that swaps two of
     * them still compiles but binds the wrong view, so the order matters.
     */
    protected AbstractBarometerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView bannerImage, CoordinatorLayout coordinator,
        RelativeLayout container, BarometerGaugeView gaugeView, Guideline guideline,
        ImageView iconImage, DrawerLayout mainDrawerLayout, NavigationView navigationView,
        ImageView rightArrow, View topDivider, View topSpacer, Button actionButton, TextView titleText,
        ImageView topRightIcon, TextView valueText, MaterialToolbar toolbar, TextView unitText,
        ImageView upperLeftIcon, ImageView upperLeftIconImage, ImageView upperRightIcon) {

        // _localFieldCount is the number of observable fields the base class will watch; the
        // subclass shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.coordinator = coordinator;
        this.container = container;
        this.gaugeView = gaugeView;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.mainDrawerLayout = mainDrawerLayout;
        this.navigationView = navigationView;
        this.rightArrow = rightArrow;
        this.topDivider = topDivider;
        this.topSpacer = topSpacer;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.topRightIcon = topRightIcon;
        this.valueText = valueText;
        this.toolbar = toolbar;
        this.unitText = unitText;
        this.upperLeftIcon = upperLeftIcon;
        this.upperLeftIconImage = upperLeftIconImage;
        this.upperRightIcon = upperRightIcon;
    }

    public final ImageView bannerImage;

    public final CoordinatorLayout coordinator;

    public final RelativeLayout container;

    public final BarometerGaugeView gaugeView;

    public final Guideline guideline;

    public final ImageView iconImage;

    public final DrawerLayout mainDrawerLayout;

    public final NavigationView navigationView;

    public final ImageView rightArrow;

    public final View topDivider;

    public final View topSpacer;

    public final Button actionButton;

    public final TextView titleText;

    public final ImageView topRightIcon;

    public final TextView valueText;

    public final MaterialToolbar toolbar;

    public final TextView unitText;

    public final ImageView upperLeftIcon;

    public final ImageView upperLeftIconImage;

    public final ImageView upperRightIcon;

    /**
     * Delegates to the four-argument overload with null as the component.
     */
    public static AbstractBarometerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * inflateInternal inflates the layout resource under root, adds it to root only when
     * attachToRoot is true, and returns the binding created for it.
     */
    public static AbstractBarometerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return inflateInternal(inflater, 2131558463, root, attachToRoot, component);
    }
}
