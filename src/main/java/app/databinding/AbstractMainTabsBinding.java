/*
 * Binds the twenty-two views of a drawer layout to final typed fields. The layout is built around
 * a ViewPager, a TabLayout, a RecyclerView, a toolbar and a row of navigation image buttons and
 * icons. A concrete subclass resolves every view once and passes it to the protected constructor.
 * The inflate overloads produce the binding from the layout resource. The fields are final, so
 * each reference is fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public abstract class AbstractMainTabsBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Parameter order is the only link between a view and its field. There are seven ImageView and
     * three ImageButton parameters, and ImageButton is itself an ImageView, so swaps among them
     * still compile. Keep the subclass call in step with this list.
     */
    protected AbstractMainTabsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View divider, CoordinatorLayout coordinator,
        RelativeLayout container, Guideline guideline, Button helpButton,
        View hiddenContainer, RecyclerView innerToolRecyclerView, ImageView logoImage,
        DrawerLayout mainDrawerLayout, NavigationView navigationView, ImageButton navBackButton,
        ImageView navIcon1, ImageView navIcon2, ImageView navIcon3, ImageButton navMainButton,
        ImageView navicon4, ImageView navicon5, ImageButton navSearchButton, ImageView navicon6,
        ViewPager pagerContainer, MaterialToolbar toolbar, TabLayout tabLayout) {

        // 0 local fields means no observable data is tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.coordinator = coordinator;
        this.container = container;
        this.guideline = guideline;
        this.helpButton = helpButton;
        this.hiddenContainer = hiddenContainer;
        this.innerToolRecyclerView = innerToolRecyclerView;
        this.logoImage = logoImage;
        this.mainDrawerLayout = mainDrawerLayout;
        this.navigationView = navigationView;
        this.navBackButton = navBackButton;
        this.navIcon1 = navIcon1;
        this.navIcon2 = navIcon2;
        this.navIcon3 = navIcon3;
        this.navMainButton = navMainButton;
        this.navicon4 = navicon4;
        this.navicon5 = navicon5;
        this.navSearchButton = navSearchButton;
        this.navicon6 = navicon6;
        this.pagerContainer = pagerContainer;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
    }

    public final View divider;

    public final CoordinatorLayout coordinator;

    public final RelativeLayout container;

    public final Guideline guideline;

    public final Button helpButton;

    public final View hiddenContainer;

    public final RecyclerView innerToolRecyclerView;

    public final ImageView logoImage;

    public final DrawerLayout mainDrawerLayout;

    public final NavigationView navigationView;

    public final ImageButton navBackButton;

    public final ImageView navIcon1;

    public final ImageView navIcon2;

    public final ImageView navIcon3;

    public final ImageButton navMainButton;

    public final ImageView navicon4;

    public final ImageView navicon5;

    public final ImageButton navSearchButton;

    public final ImageView navicon6;

    public final ViewPager pagerContainer;

    public final MaterialToolbar toolbar;

    public final TabLayout tabLayout;

    /**
     * Forwards to the overload below with a null component.
     */
    public static AbstractMainTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AbstractMainTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout resource, adds it to root only when attachToRoot is
        // true, and returns the binding built for it.
        return inflateInternal(inflater, 2131558514, root, attachToRoot, component);
    }
}
