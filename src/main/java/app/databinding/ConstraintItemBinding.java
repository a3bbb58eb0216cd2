/*
 * Concrete binding for a six-view row layout with no bound variables. The public constructor has
 * mapBindings collect the views, and the private one hands them to the superclass. The dirty-flag
 * methods only track whether a rebind is pending, since executeBindings writes nothing to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintItemBinding extends AbstractFooterRowBinding {
    private static final ViewDataBinding.IncludedLayouts mIncludes;
    /**
     * Keys are view ids and values are slots in the array mapBindings fills; slot 0 has no entry
     * because the root is found by its layout tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending changes. It is guarded by this object's lock, and -1 marks everything
     * dirty until invalidateAll() runs.
     */
    private long mDirtyFlags;
    
    static {
        mIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131362422, 1);
        ConstraintItemBinding.sViewsWithIds.put(2131362094, 2);
        ConstraintItemBinding.sViewsWithIds.put(2131362206, 3);
        ConstraintItemBinding.sViewsWithIds.put(2131363081, 4);
        ConstraintItemBinding.sViewsWithIds.put(2131362074, 5);
    }
    
    public ConstraintItemBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, ConstraintItemBinding.mIncludes, ConstraintItemBinding.sViewsWithIds));
    }
    
    private ConstraintItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Casts follow the superclass's parameter order, not slot order: the root in slot 0 is
        // passed as the third view, so that order decides which slot each field gets.
        super(bindingComponent, view, 0, (TextView)array[5], (ImageView)array[2], (ConstraintLayout)array[0], (Button)array[3], (Guideline)array[1], (TextView)array[4]);
        this.mDirtyFlags = -1L;
        this.menuButton.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables to apply, a pass only clears the pending bits.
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
