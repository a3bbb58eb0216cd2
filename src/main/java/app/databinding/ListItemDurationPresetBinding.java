/*
 * Binds a list row's views to the fields of TextRowsBinding. mapBindings fills eight slots, and
 * the private constructor casts them and keeps the root ConstraintLayout in a field of its own.
 * One lock-guarded dirty-flag word tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemDurationPresetBinding extends TextRowsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 7; slot 0 is the root, which has no table entry.
        sViewsWithIds.put(2131362739, 1);
        sViewsWithIds.put(2131362451, 2);
        sViewsWithIds.put(2131362450, 3);
        sViewsWithIds.put(2131362608, 4);
        sViewsWithIds.put(2131362606, 5);
        sViewsWithIds.put(2131362835, 6);
        sViewsWithIds.put(2131362834, 7);
    }

    /**
     * TextRowsBinding has no field for the root, so it is held here so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemDurationPresetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemDurationPresetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows TextRowsBinding's constructor: bindings[3] goes to fifthText, and
        // bindings[1], the ImageButton, is the fifth view argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 is enough; requestRebind queues executeBindings, which clears it.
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
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
