/*
 * Declares the views of R.layout.fragment_spirit_level and inflates that layout into a binding.
 * The views include a DrawerLayout with a NavigationView, a CoordinatorLayout with a
 * MaterialToolbar, header, footer and bottom-bar LinearLayouts, several icons, a Button and a
 * title TextView. The protected constructor is the only writer of these final fields, and
 * DrawerMainDetailBinding supplies them from a sixteen-slot array. Callers get instances through
 * inflate, which goes through the base class and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Abstract base for the fragment_spirit_level layout, with 16 public view fields. Every subclass
 * must supply all of them.
 */
public abstract class DrawerMainBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View scrim;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final CoordinatorLayout coordinator;
    /**
     * A ConstraintLayout Guideline, used only to position other views; it is filled from the
     * guideline id at slot 3.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final ImageView closeIcon;
    /**
     * The layout root: DrawerMainDetailBinding fills it from slot 0 and clears its tag.
     */
    @NonNull
    public final DrawerLayout drawer;
    /**
     * Filled from slot 15, the highest index in DrawerMainDetailBinding's table.
     */
    @NonNull
    public final NavigationView navigation;
    @NonNull
    public final LinearLayout bottomBar;
    /**
     * Filled from the bottom_bar_button id, not from a toolbar control.
     */
    @NonNull
    public final Button actionButton;
    /**
     * Filled from the bottom_bar_title id.
     */
    @NonNull
    public final TextView titleView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ImageView helpIcon;

    /**
     * Sixteen parameters in a fixed order. ImageView appears five times and LinearLayout three
     * times, so a subclass that swaps two of the same type compiles but binds the wrong views.
     */
    protected DrawerMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View scrim
        , ImageView backIcon
        , ImageView menuIcon
        , CoordinatorLayout coordinator
        , Guideline guideline
        , ImageView logo
        , LinearLayout header
        , LinearLayout footer
        , ImageView closeIcon
        , DrawerLayout drawer
        , NavigationView navigation
        , LinearLayout bottomBar
        , Button actionButton
        , TextView titleView
        , MaterialToolbar toolbar
        , ImageView helpIcon
    ) {
        // Runs before any field is set, because Java requires the super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.scrim = scrim;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.coordinator = coordinator;
        this.guideline = guideline;
        this.logo = logo;
        this.header = header;
        this.footer = footer;
        this.closeIcon = closeIcon;
        this.drawer = drawer;
        this.navigation = navigation;
        this.bottomBar = bottomBar;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.helpIcon = helpIcon;

    }
    /**
     * Delegates with a null binding component.
     */
    public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates through the base class and casts the result. fragment_spirit_level must be
        // bound to a subclass of this type for the cast to succeed.
        return (DrawerMainBinding)inflateInternal(inflater, R.layout.fragment_spirit_level, root, attachToRoot, bindingComponent);
    }
}
