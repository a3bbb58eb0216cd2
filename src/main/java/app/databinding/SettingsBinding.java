/*
 * Holds the views of a settings screen: coordinator, app bar, toolbar, one material switch and
 * four section containers, each with a title text view. Static inflate helpers produce the
 * concrete binding through ViewDataBinding.inflateInternal. It has no bound variables, so callers
 * populate and wire the sections through these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    /**
     * The only toggle control referenced by this binding; the sections are plain LinearLayouts
     * that callers fill.
     */
    public final SwitchMaterial switchControl;
    public final LinearLayout sectionOne;
    public final TextView sectionOneTitle;
    public final LinearLayout sectionTwo;
    public final TextView sectionTwoTitle;
    public final LinearLayout sectionThree;
    public final TextView sectionThreeTitle;
    public final LinearLayout sectionFour;
    public final TextView sectionFourTitle;
    public final MaterialToolbar toolbar;

    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CoordinatorLayout coordinator
        , SwitchMaterial switchControl
        , LinearLayout sectionOne
        , TextView sectionOneTitle
        , LinearLayout sectionTwo
        , TextView sectionTwoTitle
        , LinearLayout sectionThree
        , TextView sectionThreeTitle
        , LinearLayout sectionFour
        , TextView sectionFourTitle
        , MaterialToolbar toolbar
    ) {
        // Fields follow parameter order; SettingsBindingImpl passes array slots in this order, so
        // both must change together or sections get swapped.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.switchControl = switchControl;
        this.sectionOne = sectionOne;
        this.sectionOneTitle = sectionOneTitle;
        this.sectionTwo = sectionTwo;
        this.sectionTwoTitle = sectionTwoTitle;
        this.sectionThree = sectionThree;
        this.sectionThreeTitle = sectionThreeTitle;
        this.sectionFour = sectionFour;
        this.sectionFourTitle = sectionFourTitle;
        this.toolbar = toolbar;
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with a null binding component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws if the layout id yields a binding not derived from SettingsBinding.
        return (SettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558503, root, attachToRoot, component);
    }
}
