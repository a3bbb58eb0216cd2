/*
 * Holds the views of one form layout in public final fields so callers can reach them without
 * searching by id. Views arrive through the protected constructor from a concrete subclass. The
 * static inflate methods build an instance from a layout id through
 * ViewDataBinding.inflateInternal. The class adds no bound variables and no binding logic of its
 * own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.solvevia.toolbox.magnetometer.views.MagneticTimelineView;

public abstract class MagneticInputBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText textInput;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final MagneticTimelineView timelineView;
    @NonNull
    public final TextInputEditText secondInput;
    @NonNull
    public final TextInputEditText thirdInput;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final MaterialToolbar toolbar;
    
    /**
     * The parameter order differs from the field order and is the contract that subclasses fill
     * positionally. Nine parameters are TextView or TextInputEditText, so reordering any of them
     * compiles but silently puts views into the wrong fields.
     */
    protected MagneticInputBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, ImageButton backButton, TextView titleText, CoordinatorLayout coordinator, TextInputEditText searchInput, TextView footerText, MagneticTimelineView timelineView, TextInputEditText secondInput, TextView hintText, TextView unitText, TextInputEditText textInput, TextInputEditText thirdInput, TextView valueText, MaterialToolbar toolbar, TextView labelText) {
        // localFieldCount is the number of observable fields the binding tracks. The subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.textInput = textInput;
        this.hintText = hintText;
        this.valueText = valueText;
        this.timelineView = timelineView;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.unitText = unitText;
        this.titleText = titleText;
        this.searchInput = searchInput;
        this.footerText = footerText;
        this.appBar = appBar;
        this.backButton = backButton;
        this.coordinator = coordinator;
        this.labelText = labelText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static MagneticInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but null is passed on
        DataBindingUtil.getDefaultComponent();
        // The three-argument form always delegates with a null component, so both inflate paths
        // share one inflation step.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static MagneticInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot and root behave as they do for LayoutInflater. The generic return of
        // inflateInternal is cast to this type by assignment.
        return ViewDataBinding.inflateInternal(inflater, 2131558480, root, attachToRoot, bindingComponent);
    }

}
