/*
 * Concrete subclass of SliderSwitchBinding. It resolves nine views through mapBindings and a
 * static id table, then passes them to the superclass constructor. With no bound variables, the
 * flag cycle only marks and clears a pending pass. invalidateAll sets 0x1 and requests a rebind,
 * and executeBindings resets the flags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SliderPanelBinding extends SliderSwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 8. Slot 0 has no entry and is cast to the root
        // CoordinatorLayout.
        sViewsWithIds.put(2131362068, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362869, 3);
        sViewsWithIds.put(2131362292, 4);
        sViewsWithIds.put(2131362048, 5);
        sViewsWithIds.put(2131362049, 6);
        sViewsWithIds.put(2131362050, 7);
        sViewsWithIds.put(2131362045, 8);
    }

    public SliderPanelBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots, which covers indexes 0 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SliderPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In superclass order: bindings[8] becomes labelText, bindings[4] becomes firstSwitch, and
        // bindings[3] becomes secondSwitch. The two switches share a type, so swapping their slots
        // compiles but exchanges them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.slider.Slider) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        // coordinator is set by the superclass constructor before this line runs.
        this.coordinator.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass has nothing to bind, so it only clears the flags.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag 0x1 covers the whole invalidation.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
