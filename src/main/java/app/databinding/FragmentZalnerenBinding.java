/*
 * Binds a navigation-drawer screen that holds a seismograph view to the fields of
 * SeismographNavBinding. mapBindings fills 31 slots from the root and the id table. The private
 * constructor casts each slot to its widget type and passes them in the superclass's parameter
 * order. Here the root at slot 0 is a DrawerLayout, while the CoordinatorLayout sits in slot 1
 * like any other id. A single dirty-flag word, guarded by this object's lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentZalnerenBinding extends SeismographNavBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide which constructor cast each view receives; this first entry
        // lands in slot 1, which is cast to CoordinatorLayout.
        sViewsWithIds.put(2131362198, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362423, 3);
        sViewsWithIds.put(2131362097, 4);
        sViewsWithIds.put(2131362539, 5);
        sViewsWithIds.put(2131362705, 6);
        sViewsWithIds.put(2131362846, 7);
        sViewsWithIds.put(2131362468, 8);
        sViewsWithIds.put(2131362465, 9);
        sViewsWithIds.put(2131362466, 10);
        sViewsWithIds.put(2131362467, 11);
        sViewsWithIds.put(2131362043, 12);
        sViewsWithIds.put(2131362044, 13);
        sViewsWithIds.put(2131362414, 14);
        sViewsWithIds.put(2131362497, 15);
        sViewsWithIds.put(2131362495, 16);
        sViewsWithIds.put(2131362496, 17);
        sViewsWithIds.put(2131362042, 18);
        sViewsWithIds.put(2131362303, 19);
        sViewsWithIds.put(2131362305, 20);
        sViewsWithIds.put(2131362304, 21);
        sViewsWithIds.put(2131362775, 22);
        sViewsWithIds.put(2131362777, 23);
        sViewsWithIds.put(2131362776, 24);
        sViewsWithIds.put(2131362906, 25);
        sViewsWithIds.put(2131363090, 26);
        sViewsWithIds.put(2131363097, 27);
        sViewsWithIds.put(2131363102, 28);
        sViewsWithIds.put(2131362047, 29);
        sViewsWithIds.put(2131362586, 30);
    }

    public FragmentZalnerenBinding(DataBindingComponent bindingComponent, View root) {
        // 31 slots: the root at index 0 plus table entries 1 through 30, so the count must grow
        // with the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentZalnerenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so their order must match SeismographNavBinding's constructor,
        // starting with bindings[18] as an ImageButton. A view of the wrong type in a slot fails
        // its cast at runtime.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[18]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.Button) bindings[29]
            , (android.view.View) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[30]
            , (android.view.View) bindings[6]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (com.solvevia.toolbox.zalneren.SeismoGraphView) bindings[7]
            , (android.widget.ImageButton) bindings[25]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
        );
        // drawerLayout is bindings[0], the root; its tag is cleared before setRootTag stores this
        // binding on it.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the lone flag bit; requestRebind then queues a pass that clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a flag set on another thread is visible
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
