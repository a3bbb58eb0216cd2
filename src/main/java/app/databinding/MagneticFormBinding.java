/*
 * Concrete subclass of MagneticInputBinding. It resolves fifteen views through mapBindings and
 * passes them to the superclass constructor, which stores them in public fields. The layout has no
 * bound variables, so the dirty flags only record that a pass is pending. invalidateAll sets bit
 * 0x1 and requests a rebind, hasPendingBindings reports whether any bit is set, and
 * executeBindings clears the bits without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MagneticFormBinding extends MagneticInputBinding  {

    /**
     * Null means no included layouts need separate bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 through 14. Slot 0 has no entry and is cast below to the root
        // CoordinatorLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362068, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362645, 3);
        sViewsWithIds.put(2131362275, 4);
        sViewsWithIds.put(2131362984, 5);
        sViewsWithIds.put(2131362087, 6);
        sViewsWithIds.put(2131362535, 7);
        sViewsWithIds.put(2131362242, 8);
        sViewsWithIds.put(2131362675, 9);
        sViewsWithIds.put(2131362442, 10);
        sViewsWithIds.put(2131363054, 11);
        sViewsWithIds.put(2131362089, 12);
        sViewsWithIds.put(2131362605, 13);
        sViewsWithIds.put(2131362582, 14);
    }

    public MagneticFormBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Fifteen slots, which covers indexes 0 through 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MagneticFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. For example, bindings[6] becomes
        // backButton, bindings[0] becomes coordinator, and bindings[3] becomes textInput. Several
        // TextView and TextInputEditText slots share a type, so swapping two of them would still
        // compile but would bind the wrong views.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.solvevia.toolbox.magnetometer.views.MagneticTimelineView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        // coordinator is assigned by the superclass constructor, so this line depends on super
        // having run first.
        this.coordinator.setTag(null);
        // Lets the library's getBinding lookups return this binding from the root view.
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, the only work left for a pass is to clear the pending bits.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag is bit 0x1, so setting it is the whole invalidation.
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
