/*
 * Binds the twenty-eight views of a drawer layout to final typed fields. The views include a
 * CameraView, a CaliperView, two LineView instances, three guidelines, two LinearLayout panels, a
 * toolbar, and various text, image and button views. The concrete subclass finds each view once
 * and passes it to the protected constructor in the declared order. The inflate overloads create
 * the binding from the layout resource, and no field is reassigned after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.otaliastudios.cameraview.CameraView;
import com.solvevia.toolbox.caliper.views.CaliperView;
import com.solvevia.toolbox.custom_controls.LineView;

public abstract class AbstractCaliperBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The order of these twenty-eight parameters is the contract with the subclass. Many share a
     * type: six ImageView, four TextView, three View and two Button parameters. A swapped pair
     * therefore compiles but binds the wrong view.
     */
    protected AbstractCaliperBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LineView background, View bottomLeftIcon, ImageView bottomRightIcon,
        ImageView bottomText, ImageView bottomToolbar, ImageView cornerIcon, CameraView cameraView,
        CoordinatorLayout coordinator,
        ImageView disclaimerText, Guideline guideline, Guideline guideline2, Guideline guideline3,
        View hiddenContainer, View innerToolRecyclerView, LinearLayout leftPanel, LinearLayout rightPanel,
        ImageView rightText, DrawerLayout mainDrawerLayout, NavigationView navigationView, TextView textView,
        Button textView2, TextView textView3, CaliperView titleText, TextView topLeftIcon,
        Button topRightIcon, TextView topText, MaterialToolbar toolbar, LineView upperLeftIcon) {

        // With 0 local fields the base class tracks no observable fields for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.bottomLeftIcon = bottomLeftIcon;
        this.bottomRightIcon = bottomRightIcon;
        this.bottomText = bottomText;
        this.bottomToolbar = bottomToolbar;
        this.cornerIcon = cornerIcon;
        this.cameraView = cameraView;
        this.coordinator = coordinator;
        this.disclaimerText = disclaimerText;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.hiddenContainer = hiddenContainer;
        this.innerToolRecyclerView = innerToolRecyclerView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.rightText = rightText;
        this.mainDrawerLayout = mainDrawerLayout;
        this.navigationView = navigationView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.titleText = titleText;
        this.topLeftIcon = topLeftIcon;
        this.topRightIcon = topRightIcon;
        this.topText = topText;
        this.toolbar = toolbar;
        this.upperLeftIcon = upperLeftIcon;
    }

    public final LineView background;

    public final View bottomLeftIcon;

    public final ImageView bottomRightIcon;

    public final ImageView bottomText;

    public final ImageView bottomToolbar;

    public final ImageView cornerIcon;

    public final CameraView cameraView;

    public final CoordinatorLayout coordinator;

    public final ImageView disclaimerText;

    public final Guideline guideline;

    public final Guideline guideline2;

    public final Guideline guideline3;

    public final View hiddenContainer;

    public final View innerToolRecyclerView;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final ImageView rightText;

    public final DrawerLayout mainDrawerLayout;

    public final NavigationView navigationView;

    public final TextView textView;

    public final Button textView2;

    public final TextView textView3;

    public final CaliperView titleText;

    public final TextView topLeftIcon;

    public final Button topRightIcon;

    public final TextView topText;

    public final MaterialToolbar toolbar;

    public final LineView upperLeftIcon;

    /**
     * Forwards to the overload below with a null component.
     */
    public static AbstractCaliperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AbstractCaliperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the given layout resource with root as parent. When
        // attachToRoot is false, root only supplies layout params and the view is not added to it.
        return inflateInternal(inflater, 2131558464, root, attachToRoot, component);
    }
}
