/*
 * Gathers the root ConstraintLayout, a button, an image, a text label and a RecyclerView by id and
 * passes them to AbstractRecyclerListBinding. It then clears the root tag, stores itself on the
 * root and requests one pass, which just clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListBindingImpl extends AbstractRecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // The id at slot 4 is the only one not shared with ListCardBindingImpl's table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362453, 1);
        sViewsWithIds.put(2131362206, 2);
        sViewsWithIds.put(2131362849, 3);
        sViewsWithIds.put(2131363021, 4);
    }
    private long mDirtyFlags;

    public RecyclerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent: root from slot 0, actionButton from slot 2, image from slot 1,
        // label from slot 3 and recyclerView from slot 4.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            );
        this.mDirtyFlags = -1;
        this.root.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        // Bit 0 alone marks the whole binding dirty; there are no per-field bits because no
        // observable fields are tracked.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
