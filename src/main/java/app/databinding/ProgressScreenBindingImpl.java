/*
 * Builds ProgressScreenBinding from a ten-slot view array: slot 0 is the root CoordinatorLayout,
 * and nine ids from the table fill slots 1 to 9. The constructor casts each slot into the
 * base-class field in parameter order. With no variables, the dirty word has one bit, and
 * executeBindings only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ProgressScreenBindingImpl extends ProgressScreenBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: id 2131362478 fills slot 9, which the constructor casts to TextView and passes
        // as titleText.
        sViewsWithIds.put(2131362068, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362200, 3);
        sViewsWithIds.put(2131362701, 4);
        sViewsWithIds.put(2131362714, 5);
        sViewsWithIds.put(2131362549, 6);
        sViewsWithIds.put(2131362548, 7);
        sViewsWithIds.put(2131362550, 8);
        sViewsWithIds.put(2131362478, 9);
    }

    public ProgressScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots are the root plus the nine table ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProgressScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the table, not parameter order: coordinator comes from slot 0 and
        // appBar from slot 1, while toolbar uses slot 2 and is passed last.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        // Clears the mapping tag on the root coordinator, then records this binding on the root
        // view.
        this.coordinator.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so a pass is queued and hasPendingBindings is true until it
        // runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings clears the word.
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
        // No expressions exist, so the pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
}
