/*
 * Holds public final references to the views of a layout built around a gauge view, a scale chart,
 * a seek arc, tabs and a view pager, plus a drawer and a toolbar. The protected constructor stores
 * each view argument in its field and forwards the binding component, root and local field count
 * to ViewDataBinding. A concrete subclass must therefore locate the views and pass them in exactly
 * this order. Callers obtain an instance through the static inflate methods: the short form
 * delegates with a null binding component, and the long form has ViewDataBinding.inflateInternal
 * inflate the fixed layout id.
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
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.solvevia.toolbox.decibel.custom_views.GaugeMinMaxView;
import com.solvevia.toolbox.decibel.custom_views.ScaleChartView;
import com.triggertrap.seekarc.SeekArc;

public abstract class DecibelMeterBinding extends ViewDataBinding
{
    /**
     * Each field is assigned exactly once, from the constructor parameter of the same name, with
     * no null check, so a null argument leaves that field null for the binding's lifetime.
     */
    public final TextView valueLabel;
    public final TextView unitLabel;
    public final View indicatorView;
    public final ImageView backIcon;
    public final View separatorView;
    public final ImageButton playButton;
    public final CoordinatorLayout mainLayout;
    public final ImageButton stopButton;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final TextView statusText;
    public final ImageButton shareButton;
    /**
     * The gauge and the chart are custom views that the binding only holds. This class declares no
     * variables or setters, so no values are pushed into them from here.
     */
    public final GaugeMinMaxView gaugeView;
    public final ImageView gaugeIcon;
    public final Button resetButton;
    /**
     * tabs and pager are stored independently, and nothing in this class connects them. Selecting
     * a tab does not page the pager unless code using the binding links the two.
     */
    public final TabLayout tabs;
    public final Guideline guideline;
    public final TextView averageText;
    public final ImageView peakIcon;
    public final DrawerLayout drawerLayout;
    public final TextView minText;
    public final TextView maxText;
    public final NavigationView navView;
    public final TextView timeText;
    public final ImageView chartIcon;
    public final View chartDivider;
    public final ImageButton zoomInButton;
    public final ImageButton zoomOutButton;
    public final ImageButton pauseButton;
    public final ImageButton resumeButton;
    public final ImageView leftArrow;
    public final ImageView rightArrow;
    public final TextView rangeText;
    public final ScaleChartView scaleChart;
    public final Button saveButton;
    public final ImageButton helpButton;
    /**
     * SeekArc comes from the com.triggertrap.seekarc library; only the reference is held here,
     * with no listener attached.
     */
    public final SeekArc seekArc;
    public final ImageButton lockButton;
    public final MaterialToolbar toolbar;
    public final ViewPager pager;
    public final View topDivider;
    public final View bottomDivider;
    
    /**
     * n is forwarded as ViewDataBinding's local field count. Many parameters share a type
     * (ImageButton, TextView, ImageView), so a reordered argument list would still compile while
     * binding the wrong widgets.
     */
    protected DecibelMeterBinding(final Object bindingComponent, final View view, final int n, final TextView valueLabel, final TextView unitLabel, final View indicatorView, final ImageView backIcon, final View separatorView, final ImageButton playButton, final CoordinatorLayout mainLayout, final ImageButton stopButton, final ImageView iconLeft, final ImageView iconRight, final TextView statusText, final ImageButton shareButton, final GaugeMinMaxView gaugeView, final ImageView gaugeIcon, final Button resetButton, final TabLayout tabs, final Guideline guideline, final TextView averageText, final ImageView peakIcon, final DrawerLayout drawerLayout, final TextView minText, final TextView maxText, final NavigationView navView, final TextView timeText, final ImageView chartIcon, final View chartDivider, final ImageButton zoomInButton, final ImageButton zoomOutButton, final ImageButton pauseButton, final ImageButton resumeButton, final ImageView leftArrow, final ImageView rightArrow, final TextView rangeText, final ScaleChartView scaleChart, final Button saveButton, final ImageButton helpButton, final SeekArc seekArc, final ImageButton lockButton, final MaterialToolbar toolbar, final ViewPager pager, final View topDivider, final View bottomDivider) {
        super(bindingComponent, view, n);
        this.valueLabel = valueLabel;
        this.unitLabel = unitLabel;
        this.indicatorView = indicatorView;
        this.backIcon = backIcon;
        this.separatorView = separatorView;
        this.playButton = playButton;
        this.mainLayout = mainLayout;
        this.stopButton = stopButton;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.statusText = statusText;
        this.shareButton = shareButton;
        this.gaugeView = gaugeView;
        this.gaugeIcon = gaugeIcon;
        this.resetButton = resetButton;
        this.tabs = tabs;
        this.guideline = guideline;
        this.averageText = averageText;
        this.peakIcon = peakIcon;
        this.drawerLayout = drawerLayout;
        this.minText = minText;
        this.maxText = maxText;
        this.navView = navView;
        this.timeText = timeText;
        this.chartIcon = chartIcon;
        this.chartDivider = chartDivider;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.pauseButton = pauseButton;
        this.resumeButton = resumeButton;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.rangeText = rangeText;
        this.scaleChart = scaleChart;
        this.saveButton = saveButton;
        this.helpButton = helpButton;
        this.seekArc = seekArc;
        this.lockButton = lockButton;
        this.toolbar = toolbar;
        this.pager = pager;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
    
    public static DecibelMeterBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }
    
    public static DecibelMeterBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        // inflateInternal's generic result is cast to DecibelMeterBinding on return. If
        // attachToParent is true and viewGroup is non-null, the inflated root is added to
        // viewGroup; otherwise viewGroup at most supplies layout parameters.
        return ViewDataBinding.inflateInternal(layoutInflater, 2131558466, viewGroup, attachToParent, bindingComponent);
    }
}
