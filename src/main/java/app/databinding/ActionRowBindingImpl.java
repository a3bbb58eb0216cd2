/*
 * The constructor locates the layout's views through an id-to-slot table, hands them to the
 * abstract parent and schedules one binding pass. executeBindings writes nothing to the views; it
 * only clears the dirty flag that hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ActionRowBindingImpl extends AbstractActionRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Each entry maps a view id to its index in the bindings array. Slot 0 has no entry
        // because it holds the root view, passed on as leftPanelRoot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362094, 1);
        sViewsWithIds.put(2131362167, 2);
        sViewsWithIds.put(2131362176, 3);
        sViewsWithIds.put(2131362997, 4);
        sViewsWithIds.put(2131362595, 5);
    }
    private long mDirtyFlags;

    public ActionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 6 slots: the root plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (Button) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // With every bit set, pending work is reported until invalidateAll resets the flags to a
        // single bit.
        this.mDirtyFlags = -1;
        this.leftPanelRoot.setTag(null);

        // Stores this binding on the root view so it can be retrieved from that view later.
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
