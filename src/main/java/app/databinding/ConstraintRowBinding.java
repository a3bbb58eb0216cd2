/*
 * Concrete TwoValueRowBinding for a row whose root is a ConstraintLayout. mapBindings fills a
 * four-slot array; slots 1 to 3 become the divider, title and value views, and slot 0 is kept in a
 * private rootLayout field. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only clears the flag again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintRowBinding extends TwoValueRowBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(2131362483, 1);
        viewsWithIds.put(2131362484, 2);
        viewsWithIds.put(2131362485, 3);
    }

    public ConstraintRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds));
    }

    private ConstraintRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (View) views[1], (TextView) views[2]
                , (TextView) views[3]);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works here, since hasPendingBindings only compares with zero;
            // after executeBindings runs, 2 becomes 0 and hasPendingBindings returns false.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
