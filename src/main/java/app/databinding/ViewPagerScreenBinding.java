/*
 * Abstract binding for a scrolling screen that exposes 27 views as public final fields: a root
 * linear layout, app bar, toolbar, coordinator layout, nested scroll view, a ViewPager2 with its
 * container, a header, three section layouts with two section titles, and thirteen row layouts.
 * The constructor only copies its arguments into those fields, so which view lands in which field
 * depends entirely on the argument order a subclass uses. inflate resolves a fixed layout id
 * through inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ViewPagerScreenBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Receives the first LinearLayout argument; in ScrollingPagerBinding that is views[22], not
     * the root, which goes to coordinatorLayout.
     */
    public final LinearLayout rootLayout;

    public final AppBarLayout appBar;

    public final TextView titleText;

    public final LinearLayout headerLayout;

    public final ViewPager2 pager;

    public final LinearLayout pagerContainer;

    /**
     * Holds the root view when built by ScrollingPagerBinding, which passes views[0] here and
     * later clears its tag.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final NestedScrollView scrollView;

    public final LinearLayout sectionOneLayout;

    public final LinearLayout sectionTwoLayout;

    public final TextView sectionOneTitle;

    public final LinearLayout sectionThreeLayout;

    public final TextView sectionTwoTitle;

    /**
     * The thirteen row fields are filled from linearLayout7 to linearLayout19 in order, so their
     * numbering follows parameter position only.
     */
    public final LinearLayout row1Layout;

    public final LinearLayout row2Layout;

    public final LinearLayout row3Layout;

    public final LinearLayout row4Layout;

    public final LinearLayout row5Layout;

    public final LinearLayout row6Layout;

    public final LinearLayout row7Layout;

    public final LinearLayout row8Layout;

    public final LinearLayout row9Layout;

    public final LinearLayout row10Layout;

    public final LinearLayout row11Layout;

    public final LinearLayout row12Layout;

    public final LinearLayout row13Layout;

    public final MaterialToolbar toolbar;

    /**
     * Parameter types repeat heavily, with nineteen LinearLayout and three TextView parameters, so
     * a subclass that swaps two of the same type still compiles but fills the wrong fields.
     */
    protected ViewPagerScreenBinding(Object obj, View view, int localFieldCount, LinearLayout linearLayout, AppBarLayout appBarLayout, TextView textView, LinearLayout linearLayout2, ViewPager2 viewPager2, LinearLayout linearLayout3, CoordinatorLayout coordinatorLayout, NestedScrollView nestedScrollView, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView2, LinearLayout linearLayout6, TextView textView3, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayout linearLayout14, LinearLayout linearLayout15, LinearLayout linearLayout16, LinearLayout linearLayout17, LinearLayout linearLayout18, LinearLayout linearLayout19, MaterialToolbar materialToolbar) {
        super(obj, view, localFieldCount);
        this.rootLayout = linearLayout;
        this.appBar = appBarLayout;
        this.titleText = textView;
        this.headerLayout = linearLayout2;
        this.pager = viewPager2;
        this.pagerContainer = linearLayout3;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = nestedScrollView;
        this.sectionOneLayout = linearLayout4;
        this.sectionTwoLayout = linearLayout5;
        this.sectionOneTitle = textView2;
        this.sectionThreeLayout = linearLayout6;
        this.sectionTwoTitle = textView3;
        this.row1Layout = linearLayout7;
        this.row2Layout = linearLayout8;
        this.row3Layout = linearLayout9;
        this.row4Layout = linearLayout10;
        this.row5Layout = linearLayout11;
        this.row6Layout = linearLayout12;
        this.row7Layout = linearLayout13;
        this.row8Layout = linearLayout14;
        this.row9Layout = linearLayout15;
        this.row10Layout = linearLayout16;
        this.row11Layout = linearLayout17;
        this.row12Layout = linearLayout18;
        this.row13Layout = linearLayout19;
        this.toolbar = materialToolbar;
    }

    /**
     * attachToParent is passed through, so with false the caller must add the returned root to
     * viewGroup.
     */
    public static ViewPagerScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    public static ViewPagerScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The cast fails with ClassCastException if the layout's binding class does not extend
        // this one.
        return (ViewPagerScreenBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, 2131558495, viewGroup, attachToParent, obj);
    }
}
