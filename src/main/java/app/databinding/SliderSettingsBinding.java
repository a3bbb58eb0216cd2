/*
 * Builds the concrete binding for a row with a Slider, a SwitchMaterial, three TextViews and two
 * LinearLayout containers, filling SliderSwitchBinding2's fields from an eight-slot array. The
 * root LinearLayout is kept in a private field of this class. mapBindings places the root at slot
 * 0 and the seven ids at slots 1 to 7. The private constructor reorders the slots for the parent,
 * then clears the root tag, stores the binding on the root and marks it dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvevia.toolbox.R;

public class SliderSettingsBinding extends SliderSwitchBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label_view, 1);
        sViewsWithIds.put(R.id.min_value_view, 2);
        sViewsWithIds.put(R.id.settings_switch, 3);
        sViewsWithIds.put(R.id.slider_container, 4);
        sViewsWithIds.put(R.id.slider_view, 5);
        sViewsWithIds.put(R.id.slider_switch_container, 6);
        // max_value_view is slot 7 but the parent's first argument, so table order and parameter
        // order differ.
        sViewsWithIds.put(R.id.max_value_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SliderSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus indices 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SliderSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read as 7, 4, 5, 6, 1, 2, 3: the max-value text, slider_container, the Slider,
        // slider_switch_container, the label, the min-value text and the switch.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.slider.Slider) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            );
        // The root is not a parent field, so this class keeps it and clears its tag itself.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must follow the mDirtyFlags initializer, which runs once super returns, so that the 0x1
        // set here is kept.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, resetting the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
