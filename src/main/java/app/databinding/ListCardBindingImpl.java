/*
 * Binds a five-view layout: a root ConstraintLayout, a button, an image, a RecyclerView and a text
 * view. The constructor maps them by id, passes them to the superclass and schedules the single
 * binding pass, which only clears the dirty flag.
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

public class ListCardBindingImpl extends ButtonListVariantBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots 1 to 3 use the same ids as RecyclerListBindingImpl. Slot 4 holds the RecyclerView
        // in both, but under a different id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362453, 1);
        sViewsWithIds.put(2131362206, 2);
        sViewsWithIds.put(2131362849, 3);
        sViewsWithIds.put(2131362590, 4);
    }
    private long mDirtyFlags;

    public ListCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: the RecyclerView from slot 4 is passed
        // before the text view from slot 3.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[2]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mDirtyFlags = -1;
        // Clears the tag on the root ConstraintLayout before this binding is stored on the root
        // view.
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
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
