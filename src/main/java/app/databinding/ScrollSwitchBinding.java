/*
 * Concrete subclass of ScrollSettingsBinding. It maps thirteen views into slots through a static
 * id table and hands them to the superclass constructor. Nothing is bound, so the dirty flags only
 * track whether a pass is pending. invalidateAll sets bit 0x1 and schedules a rebind,
 * hasPendingBindings reads the flags, and executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollSwitchBinding extends ScrollSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 12. Slot 0 has no entry and is cast to the root
        // CoordinatorLayout.
        sViewsWithIds.put(2131362068, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362204, 3);
        sViewsWithIds.put(2131362751, 4);
        sViewsWithIds.put(2131362750, 5);
        sViewsWithIds.put(2131362842, 6);
        sViewsWithIds.put(2131362841, 7);
        sViewsWithIds.put(2131362885, 8);
        sViewsWithIds.put(2131362887, 9);
        sViewsWithIds.put(2131362886, 10);
        sViewsWithIds.put(2131362884, 11);
        sViewsWithIds.put(2131362883, 12);
    }

    public ScrollSwitchBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Thirteen slots, which covers indexes 0 through 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ScrollSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In superclass order: bindings[5] becomes titleText and bindings[4] becomes firstRow,
        // bindings[12] becomes secondText and bindings[11] becomes thirdRow, and bindings[9]
        // becomes fourthRow. Rows and texts share types, so a slot mix-up here still compiles.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        // Relies on coordinator already being set to bindings[0] by the superclass constructor.
        this.coordinator.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is all a pass does, because the layout has no expressions.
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
            // Bit 0x1 is the only flag, so assigning it marks everything stale.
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
