/*
 * Abstract binding exposing 33 views of one screen as public final fields. Among them are a
 * DrawerLayout, CoordinatorLayout, NavigationView, MaterialToolbar, a Guideline, a LuxAnalogView
 * and a LuxTimelineView, alongside plain buttons, image buttons, images, texts and views. The
 * constructor only copies its arguments into those fields in parameter order, so whichever
 * subclass calls it fixes which layout view goes into which field. The inflate overloads resolve a
 * fixed layout id through inflateInternal and cast the result to this type.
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
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.zenderia.views.LuxAnalogView;
import com.solvevia.toolbox.zenderia.views.LuxTimelineView;

public abstract class ZendeRiaScreenBinding extends androidx.databinding.ViewDataBinding {

    public final LuxAnalogView analogView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final View separatorView;

    public final ImageView iconImage;

    public final View backgroundView;

    public final ImageButton menuButton;

    /**
     * In ZendeRiaMainBinding this is views[1], not the root; the root is drawerLayout.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final ImageButton shareButton;

    public final ImageView thumbImage;

    public final ImageView arrowImage;

    public final TextView luxValueText;

    /**
     * A ConstraintLayout Guideline positions other views but draws nothing itself.
     */
    public final Guideline midGuideline;

    public final TextView unitText;

    public final ImageView statusIcon;

    public final Button startButton;

    /**
     * Holds the root view when built by ZendeRiaMainBinding, which passes views[0] and then clears
     * its tag.
     */
    public final DrawerLayout drawerLayout;

    public final TextView timeText;

    public final TextView dateText;

    public final NavigationView navigationView;

    public final ImageView navIcon;

    public final View dividerView;

    public final ImageButton settingsButton;

    public final ImageButton helpButton;

    public final ImageView sunIcon;

    public final ImageView bulbIcon;

    public final Button resetButton;

    public final TextView modeText;

    public final ImageButton historyButton;

    public final LuxTimelineView timelineView;

    public final MaterialToolbar toolbar;

    /**
     * leftPanelView and rightPanelView are typed as plain View, so callers get no widget-specific
     * methods without a cast.
     */
    public final View leftPanelView;

    public final View rightPanelView;

    /**
     * Thirty-three views arrive by position, and five View, seven ImageView, seven TextView, five
     * ImageButton and two Button parameters share types, so a caller that swaps two of the same
     * type compiles but fills the wrong fields.
     */
    protected ZendeRiaScreenBinding(Object obj, View view, int localFieldCount, LuxAnalogView luxAnalogView, TextView textView, TextView textView2, View view2, ImageView imageView, View view3, ImageButton imageButton, CoordinatorLayout coordinatorLayout, ImageButton imageButton2, ImageView imageView2, ImageView imageView3, TextView textView3, Guideline guideline, TextView textView4, ImageView imageView4, Button button, DrawerLayout drawerLayout, TextView textView5, TextView textView6, NavigationView navigationView, ImageView imageView5, View view4, ImageButton imageButton3, ImageButton imageButton4, ImageView imageView6, ImageView imageView7, Button button2, TextView textView7, ImageButton imageButton5, LuxTimelineView luxTimelineView, MaterialToolbar materialToolbar, View view5, View view6) {
        super(obj, view, localFieldCount);
        this.analogView = luxAnalogView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.separatorView = view2;
        this.iconImage = imageView;
        this.backgroundView = view3;
        this.menuButton = imageButton;
        this.coordinatorLayout = coordinatorLayout;
        this.shareButton = imageButton2;
        this.thumbImage = imageView2;
        this.arrowImage = imageView3;
        this.luxValueText = textView3;
        this.midGuideline = guideline;
        this.unitText = textView4;
        this.statusIcon = imageView4;
        this.startButton = button;
        this.drawerLayout = drawerLayout;
        this.timeText = textView5;
        this.dateText = textView6;
        this.navigationView = navigationView;
        this.navIcon = imageView5;
        this.dividerView = view4;
        this.settingsButton = imageButton3;
        this.helpButton = imageButton4;
        this.sunIcon = imageView6;
        this.bulbIcon = imageView7;
        this.resetButton = button2;
        this.modeText = textView7;
        this.historyButton = imageButton5;
        this.timelineView = luxTimelineView;
        this.toolbar = materialToolbar;
        this.leftPanelView = view5;
        this.rightPanelView = view6;
    }

    /**
     * attachToParent is passed through, so with false the caller must add the returned root to
     * viewGroup.
     */
    public static ZendeRiaScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    public static ZendeRiaScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // A layout whose binding class does not extend ZendeRiaScreenBinding makes this cast throw
        // ClassCastException.
        return (ZendeRiaScreenBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, 2131558472, viewGroup, attachToParent, obj);
    }
}
