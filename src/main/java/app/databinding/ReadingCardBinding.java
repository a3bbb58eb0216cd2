/*
 * Binds a reading card layout whose one bound value is a click listener on the root
 * ConstraintLayout. setClickListener stores the listener in m_clickListener and sets bit 0x1,
 * while invalidateAll sets bit 0x2. executeBindings, run later by the framework, takes both bits
 * under the object's lock and applies the listener when either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ReadingCardBinding extends ValueCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362723, 1);
        sViewsWithIds.put(2131362725, 2);
        sViewsWithIds.put(2131362726, 3);
        sViewsWithIds.put(2131362759, 4);
    }

    public ReadingCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReadingCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the tagged root and becomes root, and slots 1 to 4 fill the four text fields
        // in order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        m_clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked block means bits set after this point
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener ClickListener = m_clickListener;
        // Example: calling setClickListener on a clean binding leaves the flags at 0x1, and 0x1 &
        // 0x3 = 1, so root gets the new listener. Passing null clears the listener the same way.
        if ((dirtyFlags & 0x3L) != 0) {
            this.root.setOnClickListener(
                ClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
