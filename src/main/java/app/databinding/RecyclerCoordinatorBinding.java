/*
 * Concrete RecyclerScreenBinding for a layout whose root is a CoordinatorLayout. mapBindings fills
 * a seven-slot array; slots 1 to 6 go to the parent as app bar, two buttons, content layout,
 * recycler view and toolbar. Slot 0 stays in a private coordinatorLayout field because the parent
 * constructor takes no CoordinatorLayout. Construction ends with invalidateAll, which sets
 * dirtyFlags to 1 and requests a rebind; executeBindings sets it back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class RecyclerCoordinatorBinding extends RecyclerScreenBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final CoordinatorLayout coordinatorLayout;

    static {
        viewsWithIds.put(2131362068, 1);
        viewsWithIds.put(2131362998, 2);
        viewsWithIds.put(2131362812, 3);
        viewsWithIds.put(2131362813, 4);
        viewsWithIds.put(2131362390, 5);
        viewsWithIds.put(2131362779, 6);
    }

    public RecyclerCoordinatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds));
    }

    private RecyclerCoordinatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // Parameter order differs from slot order: leftButton gets views[5] and rightButton
        // views[6], while the content layout and recycler view take views[3] and views[4].
        super(bindingComponent, view, 0, (AppBarLayout) views[1], (Button) views[5]
                , (Button) views[6], (LinearLayout) views[3]
                , (RecyclerView) views[4], (MaterialToolbar) views[2]);
        this.coordinatorLayout = (CoordinatorLayout) views[0];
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
