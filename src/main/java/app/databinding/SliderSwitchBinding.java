/*
 * Holds the views of a settings layout with a Slider, two SwitchMaterial toggles, two LinearLayout
 * rows, a label, an app bar, a coordinator and a toolbar in public final fields. A concrete
 * subclass supplies the views through the protected constructor. The static inflate methods create
 * a binding from the layout id. No variables or binding logic are defined here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SliderSwitchBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelText;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final Slider slider;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final SwitchMaterial firstSwitch;
    @NonNull
    public final SwitchMaterial secondSwitch;
    @NonNull
    public final MaterialToolbar toolbar;
    
    /**
     * firstSwitch and secondSwitch are both SwitchMaterial, and firstRow and secondRow are both
     * LinearLayout. Their order is what keeps each view in its field, since swapped arguments
     * would still compile.
     */
    protected SliderSwitchBinding(Object bindingComponent, View root, int localFieldCount, TextView labelText, LinearLayout firstRow, Slider slider, LinearLayout secondRow, AppBarLayout appBar, CoordinatorLayout coordinator, SwitchMaterial firstSwitch, SwitchMaterial secondSwitch, MaterialToolbar toolbar) {
        // Subclasses pass 0 for localFieldCount, because no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.firstRow = firstRow;
        this.slider = slider;
        this.secondRow = secondRow;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SliderSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but null is passed on
        DataBindingUtil.getDefaultComponent();
        // Passes a null component to the shared four-argument path.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SliderSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates by layout id, and the generic inflateInternal result is returned as this type.
        return ViewDataBinding.inflateInternal(inflater, 2131558506, root, attachToRoot, bindingComponent);
    }

}
