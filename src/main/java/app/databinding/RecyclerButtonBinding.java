/*
 * Concrete subclass of RecyclerListBinding2. It resolves eleven views through a static id-to-slot
 * table and passes them to the superclass constructor. The layout has no bound variables, so
 * invalidateAll only sets bit 0x1 and requests a rebind, hasPendingBindings reports that bit, and
 * executeBindings clears it without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecyclerButtonBinding extends RecyclerListBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 10. Slot 0 is absent and is cast to the root
        // CoordinatorLayout below.
        sViewsWithIds.put(2131362068, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362261, 3);
        sViewsWithIds.put(2131362770, 4);
        sViewsWithIds.put(2131362771, 5);
        sViewsWithIds.put(2131362290, 6);
        sViewsWithIds.put(2131362954, 7);
        sViewsWithIds.put(2131362955, 8);
        sViewsWithIds.put(2131363046, 9);
        sViewsWithIds.put(2131362533, 10);
    }

    public RecyclerButtonBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eleven slots, which covers indexes 0 through 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RecyclerButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In superclass order, bindings[3] becomes divider and bindings[4] becomes spacer. Both
        // are plain View, so swapping these two slots compiles but exchanges the views.
        // bindings[10] is emptyTitle and bindings[9] is actionButton.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (android.widget.Button) bindings[9]
            );
        // coordinator comes from the superclass constructor, so this must follow super.
        this.coordinator.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and queues the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending bit.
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
            // Assigning 0x1 is the whole invalidation because it is the only flag.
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
