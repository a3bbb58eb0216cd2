/*
 * Binds a settings screen layout with two SwitchMaterial toggles, labels and containers inside a
 * scrolling CoordinatorLayout, and it has no bound expressions. The constructor resolves thirteen
 * view slots through sViewsWithIds and passes them to SwitchSettingsBinding in that class's
 * parameter order. invalidateAll and executeBindings only set and clear the one pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class SettingsScreenBinding extends SwitchSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids map to slots 1 to 12, and slot 0 is the tagged root, so mapBindings is given 13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362068, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362204, 3);
        sViewsWithIds.put(2131362392, 4);
        sViewsWithIds.put(2131362391, 5);
        sViewsWithIds.put(2131362781, 6);
        sViewsWithIds.put(2131362780, 7);
        sViewsWithIds.put(2131362140, 8);
        sViewsWithIds.put(2131362139, 9);
        sViewsWithIds.put(2131362868, 10);
        sViewsWithIds.put(2131362715, 11);
        sViewsWithIds.put(2131362716, 12);
    }

    public SettingsScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SettingsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in numeric order: slot 9 comes second and slot 12 ninth, to match
        // the superclass parameters. Changing the layout's ids means rechecking both lists
        // together.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[8]
            , (CoordinatorLayout) bindings[0]
            , (NestedScrollView) bindings[3]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[11]
            , (SwitchMaterial) bindings[12]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[6]
            , (SwitchMaterial) bindings[10]
            , (MaterialToolbar) bindings[2]
            );
        // coordinator receives slot 0, the tagged root. Its binding tag is cleared before
        // setRootTag links the root view to this binding.
        this.coordinator.setTag(null);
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
        // Nothing is bound, so a pass only zeroes the flag.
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
