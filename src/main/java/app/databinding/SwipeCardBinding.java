/*
 * Concrete binding for a six-view card layout without bound variables. mapBindings fills the slot
 * array from the id table, and the private constructor passes the cast slots to its superclass.
 * The dirty-flag methods only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SwipeCardBinding extends AbstractActionRowBinding {
    private static final ViewDataBinding.IncludedLayouts mIncludes;
    /**
     * Maps view ids to slots 1 to 5; the ConstraintLayout root in slot 0 is not listed.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this object's lock: -1 after construction, 1 after invalidateAll, and 0 after
     * executeBindings.
     */
    private long mDirtyFlags;
    
    static {
        mIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131362094, 1);
        SwipeCardBinding.sViewsWithIds.put(2131362167, 2);
        SwipeCardBinding.sViewsWithIds.put(2131362176, 3);
        SwipeCardBinding.sViewsWithIds.put(2131362997, 4);
        SwipeCardBinding.sViewsWithIds.put(2131362595, 5);
    }
    
    public SwipeCardBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, SwipeCardBinding.mIncludes, SwipeCardBinding.sViewsWithIds));
    }
    
    private SwipeCardBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Arguments follow the superclass's parameter order, so slot 0 is the fourth view, and
        // slots 5 and 4 are swapped relative to slot order.
        super(bindingComponent, view, 0, (ImageView)array[1], (ImageView)array[2], (Button)array[3], (ConstraintLayout)array[0], (TextView)array[5], (TextView)array[4]);
        this.mDirtyFlags = -1L;
        this.leftPanelRoot.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
