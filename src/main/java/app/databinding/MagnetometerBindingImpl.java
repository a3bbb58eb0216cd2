/*
 * Builds the magnetometer screen binding from a 34-slot view array: slot 0 is the root
 * DrawerLayout and slots 1 to 33 come from the static id table. The constructor casts each slot to
 * its view type and passes them to MagnetometerScreenBinding in that class's parameter order,
 * which differs from slot order. No layout expressions are bound. So a pass through
 * executeBindings only clears the dirty word, and all view content is set elsewhere through the
 * public fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class MagnetometerBindingImpl extends MagnetometerScreenBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to one slot; for example 2131362998 fills slot 2, cast below to
        // MaterialToolbar. The same id is paired with slot 2 in the progress, settings and slider
        // screen tables.
        sViewsWithIds.put(2131362198, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362423, 3);
        sViewsWithIds.put(2131362097, 4);
        sViewsWithIds.put(2131362539, 5);
        sViewsWithIds.put(2131362113, 6);
        sViewsWithIds.put(2131362114, 7);
        sViewsWithIds.put(2131362473, 8);
        sViewsWithIds.put(2131362091, 9);
        sViewsWithIds.put(2131362089, 10);
        sViewsWithIds.put(2131362584, 11);
        sViewsWithIds.put(2131362582, 12);
        sViewsWithIds.put(2131362603, 13);
        sViewsWithIds.put(2131362604, 14);
        sViewsWithIds.put(2131362062, 15);
        sViewsWithIds.put(2131362275, 16);
        sViewsWithIds.put(2131362803, 17);
        sViewsWithIds.put(2131362805, 18);
        sViewsWithIds.put(2131362804, 19);
        sViewsWithIds.put(2131362223, 20);
        sViewsWithIds.put(2131362225, 21);
        sViewsWithIds.put(2131362224, 22);
        sViewsWithIds.put(2131362906, 23);
        sViewsWithIds.put(2131362138, 24);
        sViewsWithIds.put(2131363024, 25);
        sViewsWithIds.put(2131362989, 26);
        sViewsWithIds.put(2131362857, 27);
        sViewsWithIds.put(2131362409, 28);
        sViewsWithIds.put(2131362551, 29);
        sViewsWithIds.put(2131363090, 30);
        sViewsWithIds.put(2131363097, 31);
        sViewsWithIds.put(2131363102, 32);
        sViewsWithIds.put(2131362586, 33);
    }

    public MagnetometerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 34 is the root slot plus the 33 ids listed in the table.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private MagnetometerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by base-class parameter, not by slot: the first is slot 15 cast to
        // MagneticAnalogView, and slot 0, the DrawerLayout root, appears eighteenth. A layout
        // change that alters a view's type makes the matching cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.solvevia.toolbox.magnetometer.views.MagneticAnalogView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageButton) bindings[24]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageButton) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[29]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.navigation.NavigationView) bindings[33]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageButton) bindings[23]
            , (com.solvevia.toolbox.magnetometer.views.MagneticTimelineView) bindings[26]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (android.view.View) bindings[25]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[32]
            );
        // Clears the mapping tag on the root DrawerLayout, then records this binding on the root
        // view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True between construction or invalidateAll and the next executeBindings.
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
                // Bit 0 is the only flag because the layout has no variables.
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
        // No expressions to evaluate; clearing the word is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
}
