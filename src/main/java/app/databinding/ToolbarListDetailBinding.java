/*
 * Fills ToolbarListBinding3's six fields from the setlists layout. mapBindings uses the five-entry
 * id table to build a six-slot array with the root CoordinatorLayout at slot 0. The private
 * constructor reads slots 0, 2, 5, 3, 4, 1 to match the parent's order. The constructor then
 * clears the root's tag, stores the binding on the root and marks it dirty, and executeBindings
 * only clears that mark.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvevia.toolbox.R;

/**
 * Concrete fragment_metronome_setlists binding. The CoordinatorLayout at slot 0 is the root.
 */
public class ToolbarListDetailBinding extends ToolbarListBinding3  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrim, 2);
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        // content_container is the last slot, 5, but the parent's third argument.
        sViewsWithIds.put(R.id.content_container, 5);
    }

    public ToolbarListDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus ids 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolbarListDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        // coordinator is the parent field holding slot 0, the root; its plain tag is cleared once
        // mapping is done.
        this.coordinator.setTag(null);
        setRootTag(root);
        // Runs after the dirty-flag initializer, so the flag settles at 0x1 and a rebind is
        // scheduled.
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
            // There are no bound expressions, so the rebind only zeroes the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
