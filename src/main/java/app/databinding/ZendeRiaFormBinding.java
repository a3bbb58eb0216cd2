/*
 * Binds a form screen layout with four TextInputEditText fields, a LuxTimelineView, text labels, a
 * back button and a toolbar, and it has no bound expressions. The constructor resolves fifteen
 * slots and passes them to ZendeRiaScreenBinding2 in that class's parameter order. It then clears
 * the root tag and schedules a first pass, and the flag methods only record whether that pass is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.solvevia.toolbox.zenderia.views.LuxTimelineView;

public class ZendeRiaFormBinding extends ZendeRiaScreenBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fourteen ids fill slots 1 to 14, and slot 0 is the tagged root, so mapBindings receives 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362068, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362645, 3);
        sViewsWithIds.put(2131362275, 4);
        sViewsWithIds.put(2131362984, 5);
        sViewsWithIds.put(2131362087, 6);
        sViewsWithIds.put(2131362535, 7);
        sViewsWithIds.put(2131362242, 8);
        sViewsWithIds.put(2131362675, 9);
        sViewsWithIds.put(2131362442, 10);
        sViewsWithIds.put(2131363054, 11);
        sViewsWithIds.put(2131362089, 12);
        sViewsWithIds.put(2131362605, 13);
        sViewsWithIds.put(2131362582, 14);
    }

    public ZendeRiaFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ZendeRiaFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four TextInputEditText casts share a type, so their slot order is the only thing
        // tying each field to its view: 8, 7, 3 and 9 for name, value, range and note. Swapping
        // two of them still compiles.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageButton) bindings[6]
            , (TextView) bindings[12]
            , (CoordinatorLayout) bindings[0]
            , (TextInputEditText) bindings[8]
            , (TextView) bindings[4]
            , (LuxTimelineView) bindings[10]
            , (TextInputEditText) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[9]
            , (TextView) bindings[5]
            , (MaterialToolbar) bindings[2]
            , (TextView) bindings[11]
            );
        // Here root is the field filled from slot 0, while setRootTag on the next line receives
        // the constructor parameter.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, since the layout binds nothing.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
