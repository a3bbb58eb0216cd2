/*
 * Binds a toolbar screen layout that has no bound expressions onto the ToolbarScreenBinding
 * fields. The constructor resolves seven slots, clears the root tag, links the root view and
 * schedules a first pass. The flag methods only track whether that pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class ToolbarListBinding2 extends ToolbarScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Six ids map to slots 1 to 6 and slot 0 is the tagged root, hence the array size of 7.
        sViewsWithIds.put(2131362068, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131363052, 3);
        sViewsWithIds.put(2131363051, 4);
        sViewsWithIds.put(2131362140, 5);
        sViewsWithIds.put(2131362139, 6);
    }

    public ToolbarListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolbarListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in superclass order: slot 6 is titleText, slot 5 is contentLayout and slot 0 is
        // root.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[5]
            , (CoordinatorLayout) bindings[0]
            , (MaterialToolbar) bindings[2]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            );
        // this.root is the CoordinatorLayout field from slot 0, whereas setRootTag receives the
        // constructor's View parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value with 0x1, which executeBindings resets to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
