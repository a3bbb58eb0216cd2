/*
 * Builds SettingsBinding from a twelve-slot view array: slot 0 is the root CoordinatorLayout, and
 * eleven ids fill slots 1 to 11. The constructor casts each slot and passes it in the base-class
 * parameter order. There are no variables, so a single dirty bit tracks a pending pass, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class SettingsBindingImpl extends SettingsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots do not follow section naming: sectionTwo and its title take slots 10 and 11, after
        // sectionThree at 5 and 6.
        sViewsWithIds.put(2131362068, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362317, 3);
        sViewsWithIds.put(2131362318, 4);
        sViewsWithIds.put(2131362552, 5);
        sViewsWithIds.put(2131362553, 6);
        sViewsWithIds.put(2131362925, 7);
        sViewsWithIds.put(2131362926, 8);
        sViewsWithIds.put(2131362293, 9);
        sViewsWithIds.put(2131362325, 10);
        sViewsWithIds.put(2131362326, 11);
    }

    public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots are the root plus eleven table ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: id 2131362293 fills slot 9, cast here to SwitchMaterial and passed third as
        // switchControl.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        // Clears the mapping tag on the root coordinator, then records this binding on the root
        // view.
        this.coordinator.setTag(null);
        setRootTag(root);
        // Queues a first pass by setting bit 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings runs after construction or invalidateAll.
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
                // Bit 0 is the only flag because the layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    protected void executeBindings() {
        // No expressions exist, so the pass only clears the word.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
}
