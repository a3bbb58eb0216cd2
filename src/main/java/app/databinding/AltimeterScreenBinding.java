/*
 * Declares the altimeter screen's views as public final fields, so callers reach them directly
 * instead of searching the view tree. It also offers inflate helpers that create a binding for
 * R.layout.fragment_altimeter. A concrete subclass such as AltimeterDetailBinding locates the
 * views and passes them up through the protected constructor, which only stores them. The
 * three-argument inflate forwards to the four-argument one with a null binding component, and that
 * one goes through the base class's inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.R;
import com.solvevia.toolbox.altimeter.views.AltimeterGaugeView;

/**
 * Abstract because only a subclass knows where each view sits in the inflated tree. This class
 * holds the fields and the inflate entry points.
 */
public abstract class AltimeterScreenBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final Button startButton;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final View gaugeBackground;
    /**
     * A custom view from the app's altimeter package. The subclass casts its slot to this type, so
     * the layout must use this view class there.
     */
    @NonNull
    public final AltimeterGaugeView gauge;
    /**
     * Filled from the gauge_guideline id by AltimeterDetailBinding. A Guideline positions other
     * views and draws nothing itself.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView altitudeLabel;
    @NonNull
    public final TextView pressureLabel;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final Button calibrateButton;
    @NonNull
    public final ImageView altitudeIcon;
    @NonNull
    public final View startSeparator;
    @NonNull
    public final View endSeparator;
    @NonNull
    public final TextView minLabel;
    @NonNull
    public final TextView maxLabel;
    /**
     * In AltimeterDetailBinding this is the root view at slot 0, and it is the field whose tag
     * that subclass clears.
     */
    @NonNull
    public final DrawerLayout drawer;
    @NonNull
    public final NavigationView navigation;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView unitLabel;
    @NonNull
    public final ImageView helpIcon;
    @NonNull
    public final TextView statusLabel;
    /**
     * Filled from slot 2 (the toolbar id) in AltimeterDetailBinding.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Assigns each argument to its field with no checks, so argument order in the subclass's super
     * call must match exactly. There are three Button and eight TextView parameters, and because
     * Button extends TextView, a swap among them still compiles while the fields point at the
     * wrong views.
     */
    protected AltimeterScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , View topDivider
        , View bottomDivider
        , Button startButton
        , TextView valueView
        , ImageView iconView
        , CoordinatorLayout coordinator
        , RelativeLayout container
        , View gaugeBackground
        , AltimeterGaugeView gauge
        , Guideline guideline
        , TextView altitudeLabel
        , TextView pressureLabel
        , Button resetButton
        , Button calibrateButton
        , ImageView altitudeIcon
        , View startSeparator
        , View endSeparator
        , TextView minLabel
        , TextView maxLabel
        , DrawerLayout drawer
        , NavigationView navigation
        , ImageView menuIcon
        , ImageView backIcon
        , TextView unitLabel
        , ImageView helpIcon
        , TextView statusLabel
        , MaterialToolbar toolbar
    ) {
        // _localFieldCount sizes the base class's table of observed fields; AltimeterDetailBinding
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are final, so this constructor is their only assignment.
        this.titleView = titleView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.startButton = startButton;
        this.valueView = valueView;
        this.iconView = iconView;
        this.coordinator = coordinator;
        this.container = container;
        this.gaugeBackground = gaugeBackground;
        this.gauge = gauge;
        this.guideline = guideline;
        this.altitudeLabel = altitudeLabel;
        this.pressureLabel = pressureLabel;
        this.resetButton = resetButton;
        this.calibrateButton = calibrateButton;
        this.altitudeIcon = altitudeIcon;
        this.startSeparator = startSeparator;
        this.endSeparator = endSeparator;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.drawer = drawer;
        this.navigation = navigation;
        this.menuIcon = menuIcon;
        this.backIcon = backIcon;
        this.unitLabel = unitLabel;
        this.helpIcon = helpIcon;
        this.statusLabel = statusLabel;
        this.toolbar = toolbar;

    }
    /**
     * Shorthand for the four-argument inflate with a null binding component. As with
     * LayoutInflater.inflate, attachToRoot true adds the new view tree to root.
     */
    public static AltimeterScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * inflateInternal creates whatever binding class is registered for the layout id and returns
     * it as a ViewDataBinding.
     */
    public static AltimeterScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails if R.layout.fragment_altimeter is bound to a class not derived from this
        // one.
        return (AltimeterScreenBinding)inflateInternal(inflater, R.layout.fragment_altimeter, root, attachToRoot, bindingComponent);
    }
}
