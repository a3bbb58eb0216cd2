/*
 * Wraps a layout that holds a CheckBox, an ImageView and five TextViews. The constructor gathers
 * the views into an array through a static id-to-slot table, passes seven of them to the
 * superclass and keeps the root ConstraintLayout in its own field. The one bound variable is a
 * click listener. setClickHandler stores it, sets dirty bit 0x1 and requests a rebind, and
 * executeBindings later puts it on the root layout. mDirtyFlags is guarded by synchronized(this):
 * setters and invalidateAll set bits, and executeBindings reads and clears them in one locked
 * step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CheckableItemBinding extends CheckableTextBinding  {

    /**
     * Null means the layout has no included layouts, so mapBindings only resolves views by tag and
     * by the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the array that mapBindings returns. No
        // id maps to slot 0, and the constructor casts that slot to the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362852, 1);
        sViewsWithIds.put(2131362121, 2);
        sViewsWithIds.put(2131362122, 3);
        sViewsWithIds.put(2131362646, 4);
        sViewsWithIds.put(2131362923, 5);
        sViewsWithIds.put(2131362988, 6);
        sViewsWithIds.put(2131362791, 7);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public CheckableItemBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array size 8 must exceed the largest slot index in sViewsWithIds, which is 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. If the
        // layout changes a view's type or slot, these casts throw ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read on the root, so the view no longer carries it after
        // binding.
        this.constraintLayout.setTag(null);
        // Stores this binding on the root view, which lets the library's getBinding lookups find
        // it from that view later.
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules the first pass, so the click
        // listener is applied at least once.
        invalidateAll();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to take and clear the
            // flags, so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // binding id of the click listener variable
        notifyPropertyChanged(2);
        // Only schedules a pass that ends in executeBindings. Several calls before that pass share
        // one bind.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing in one locked block means any bit set after this point starts a new
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = clickListener;
        // the listener changed or everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setClickHandler the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
            // listener is set. After invalidateAll alone the flags are 0x2, which also passes, so
            // whatever listener is stored (null if none was set) is applied.
            this.constraintLayout.setOnClickListener(listener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the bit rather than OR-ing it, so a pending 0x1 is dropped. Bit 0x2
            // still passes the 0x3 mask, so the listener is applied anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
