/*
 * Builds the concrete binding for a small layout made of an AppBarLayout, a MaterialToolbar, a
 * label TextView and a SwitchMaterial, all under a CoordinatorLayout root. mapBindings places the
 * root at slot 0 and the four ids at slots 1 to 4, and the views are handed to
 * AppBarSwitchBinding's constructor. The constructor then clears the root tag, stores the binding
 * on the root and marks it dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvevia.toolbox.R;

public class AppBarSwitchBinding2 extends AppBarSwitchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // appbar_view takes slot 1, and the parent receives it as its first argument.
        sViewsWithIds.put(R.id.appbar_view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.switch_label_view, 3);
        sViewsWithIds.put(R.id.switch_view, 4);
    }

    public AppBarSwitchBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus ids 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppBarSwitchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: the AppBarLayout from slot 1, the
        // CoordinatorLayout root from slot 0, the label from slot 3, the switch from slot 4 and
        // the toolbar from slot 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        // Clears the coordinator's plain tag before setRootTag attaches the binding.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks one pending rebind; nothing else is tracked because no variables are
                // bound.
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
            // Resetting to zero is the whole rebind, since the layout has no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
