/*
 * Builds a ToolbarPanelBinding from a seven-slot view array: slot 0 is the root CoordinatorLayout,
 * and six ids fill slots 1 to 6. The constructor casts each slot and passes it in the base class's
 * parameter order. Slots 1 to 4 use the same ids and view types as the slider screen table; slots
 * 5 and 6 hold a LinearLayout and a TextView. With no variables, executeBindings only clears the
 * dirty word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ToolbarContentBindingImpl extends ToolbarPanelBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts mIncludes = null;
    private static final SparseIntArray mViewsWithIds;
    // view id -> index in the bindings array
    static {
        mViewsWithIds = new SparseIntArray();
        // Example: id 2131362139 fills slot 6, cast below to TextView and passed second.
        mViewsWithIds.put(2131362068, 1);
        mViewsWithIds.put(2131362998, 2);
        mViewsWithIds.put(2131363052, 3);
        mViewsWithIds.put(2131363051, 4);
        mViewsWithIds.put(2131362140, 5);
        mViewsWithIds.put(2131362139, 6);
    }

    public ToolbarContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots are the root plus six table ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, mIncludes, mViewsWithIds));
    }
    private ToolbarContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ToolbarPanelBinding's parameters: the root coordinator from slot 0 is
        // fourth, and slot 2's MaterialToolbar is fifth.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the mapping tag on the view held in the base field root, then records this
        // binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        // Sets bit 0 so a first pass is queued.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings runs after construction or invalidateAll.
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
                // Bit 0 is the only flag because the layout declares no variables.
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
