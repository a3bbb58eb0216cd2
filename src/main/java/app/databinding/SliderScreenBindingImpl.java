/*
 * Builds SliderScreenBinding from a six-slot array: slot 0 is the root CoordinatorLayout, and five
 * ids fill slots 1 to 5. Each slot is cast to the type of its base-class field and passed in
 * parameter order. There are no variables, so the dirty word only records that the first pass is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class SliderScreenBindingImpl extends SliderScreenBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: id 2131362856 fills slot 5, cast to Slider and passed third as slider.
        sViewsWithIds.put(2131362068, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131363052, 3);
        sViewsWithIds.put(2131363051, 4);
        sViewsWithIds.put(2131362856, 5);
    }

    public SliderScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots are the root plus five table ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SliderScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes contentLayout and slot 4 becomes title, though title is passed before
        // contentLayout.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.slider.Slider) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the mapping tag on the root coordinator, then records this binding on the root
        // view.
        this.coordinator.setTag(null);
        setRootTag(root);
        // Sets bit 0 so a pass is queued and hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True after construction or invalidateAll until executeBindings resets the word.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag because there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    protected void executeBindings() {
        // No expressions exist, so the pass only clears the word.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
}
