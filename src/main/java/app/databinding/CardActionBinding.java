/*
 * Binds a card layout whose one bound value is a click listener on the card view. The constructor
 * resolves the views and marks everything dirty, setClickListener stores the listener and sets a
 * bit, and executeBindings later consumes the bits and applies the listener. mDirtyFlags is
 * updated under this object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public class CardActionBinding extends CardButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362157, 1);
        sViewsWithIds.put(2131362069, 2);
        sViewsWithIds.put(2131362071, 3);
        sViewsWithIds.put(2131362073, 4);
        sViewsWithIds.put(2131362070, 5);
        sViewsWithIds.put(2131362213, 6);
    }

    public CardActionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: slot 2 becomes root and
        // slot 0, the tagged root, becomes card.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (MaterialCardView) bindings[0]
            , (Button) bindings[6]
            );
        // Clears the root's binding tag, then links the root view to this binding so it can be
        // looked up later.
        this.card.setTag(null);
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
        // Takes and clears the flags in one locked step, so a setter that runs during the view
        // update sets a fresh bit instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener ClickListener = m_clickListener;
        // Mask 0x3 tests both bits: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the listener is applied even if it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.card.setOnClickListener(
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
