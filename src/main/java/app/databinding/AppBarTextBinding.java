/*
 * Concrete binding that maps a five-slot layout onto the views ToolbarContentBinding exposes and
 * tracks one dirty flag. The public constructor runs mapBindings, and the private one casts each
 * slot, clears the root tag, attaches itself to the root and calls invalidateAll. executeBindings
 * zeroes dirtyFlags, and hasPendingBindings stays true until that happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class AppBarTextBinding extends ToolbarContentBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Keys are view ids and values are slots in the array mapBindings returns; slot 0 is the root,
     * so it has no entry here.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before invalidateAll; it
     * is only changed inside synchronized (this).
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(2131362068, 1);
        viewsWithIds.put(2131362998, 2);
        viewsWithIds.put(2131363052, 3);
        viewsWithIds.put(2131363054, 4);
    }

    public AppBarTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    private AppBarTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // Arguments follow the parent constructor's order: the coordinator root comes from
        // views[0] and the app bar from views[1].
        super(bindingComponent, view, 0, (AppBarLayout) views[1], (CoordinatorLayout) views[0]
                , (MaterialToolbar) views[2], (LinearLayout) views[3]
                , (TextView) views[4]);
        this.coordinatorLayout.setTag(null);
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
