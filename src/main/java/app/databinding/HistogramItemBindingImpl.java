/*
 * Builds the concrete HistogramItemBinding: the static table maps eight view ids to slots 1 to 8
 * of the array that mapBindings fills, slot 0 being the root ConstraintLayout. The constructor
 * casts each slot into the base-class field in argument order. setClickHandler stores a listener
 * and sets a dirty bit, and executeBindings later applies it to the root view. Both
 * setClickHandler and invalidateAll schedule that pass through requestRebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class HistogramItemBindingImpl extends HistogramItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id 2131362852 fills slot 1, which the constructor casts to
        // CheckBox and passes last, so it becomes checkBox.
        sViewsWithIds.put(2131362852, 1);
        sViewsWithIds.put(2131362646, 2);
        sViewsWithIds.put(2131362076, 3);
        sViewsWithIds.put(2131362226, 4);
        sViewsWithIds.put(2131362275, 5);
        sViewsWithIds.put(2131362727, 6);
        sViewsWithIds.put(2131362442, 7);
        sViewsWithIds.put(2131362080, 8);
    }
    // views
    private final ConstraintLayout mboundView0;

    public HistogramItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 9 covers slot 0 for the root plus the eight ids in the table.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HistogramItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.solvevia.toolbox.decibel.graphs.histogram.HistogramView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.CheckBox) bindings[1]
            );
        // No base field holds the root container, so it is kept here; it receives the click
        // listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used while mapping views, then records this binding on the root so it can
        // be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets dirty bit 1 so the first executeBindings applies the current listener, which is
        // null at this point.
        invalidateAll();
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener clickHandler) {
        // The field is written before the dirty bit is set, so the pass queued by requestRebind
        // sees the new listener.
        this.clickListener = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2 before the rebind runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // setClickHandler or invalidateAll.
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
                // Overwrites instead of OR-ing; bit 1 alone satisfies the 0x3 mask in
                // executeBindings, so the listener is re-applied anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    protected void executeBindings() {
        // Reading and clearing the word under one lock means a change arriving mid-pass sets a
        // fresh bit and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        android.view.View.OnClickListener clickHandler = clickListener;
        // Mask 0x3 covers both flags: after setClickHandler the word is 0x1, and 0x1 & 0x3 is
        // nonzero, so the root gets the listener; a null handler leaves it with none.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(clickHandler);
        }
    }
}
