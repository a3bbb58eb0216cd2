/*
 * Builds the concrete binding for the layout that AltimeterScreenBinding inflates. It maps every
 * view that has an id to a fixed slot, then passes those views to the parent constructor. The
 * public constructor calls mapBindings with the static id table to fill a 28-slot array. The
 * private constructor then casts each slot to the type the parent expects. No variables are bound,
 * so the dirty flag only records whether a rebind is pending: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvevia.toolbox.R;

public class AltimeterDetailBinding extends AltimeterScreenBinding  {

    /**
     * A null value tells mapBindings that there are no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which mapBindings
     * finds without an entry here, so the ids fill slots 1 to 27.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coordinator, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.gauge_guideline, 3);
        sViewsWithIds.put(R.id.icon_view, 4);
        sViewsWithIds.put(R.id.close_icon, 5);
        sViewsWithIds.put(R.id.end_separator, 6);
        sViewsWithIds.put(R.id.start_separator, 7);
        sViewsWithIds.put(R.id.altitude_label, 8);
        sViewsWithIds.put(R.id.pressure_label, 9);
        sViewsWithIds.put(R.id.reset_button, 10);
        sViewsWithIds.put(R.id.min_label, 11);
        sViewsWithIds.put(R.id.calibrate_button, 12);
        sViewsWithIds.put(R.id.max_label, 13);
        sViewsWithIds.put(R.id.bottom_divider, 14);
        sViewsWithIds.put(R.id.top_divider, 15);
        sViewsWithIds.put(R.id.status_label, 16);
        sViewsWithIds.put(R.id.value_view, 17);
        sViewsWithIds.put(R.id.altimeter_title_view, 18);
        sViewsWithIds.put(R.id.start_button, 19);
        sViewsWithIds.put(R.id.unit_label, 20);
        sViewsWithIds.put(R.id.altimeter_help_icon, 21);
        sViewsWithIds.put(R.id.container, 22);
        sViewsWithIds.put(R.id.gauge, 23);
        sViewsWithIds.put(R.id.altimeter_back_icon, 24);
        sViewsWithIds.put(R.id.altimeter_menu_icon, 25);
        sViewsWithIds.put(R.id.gauge_background, 26);
        sViewsWithIds.put(R.id.navigation, 27);
    }

    public AltimeterDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must reach index 27, the highest slot in sViewsWithIds, so its size is 28. An
        // id that is not found in the inflated tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the mapped views to the parent in the parent's parameter order, which differs from
     * slot order. For example, the first argument, the title view, comes from slot 18
     * (altimeter_title_view), and the DrawerLayout root comes from slot 0.
     */
    private AltimeterDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes no fields, so the base class keeps
        // no change listeners for it.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.view.View) bindings[26]
            , (com.solvevia.toolbox.altimeter.views.AltimeterGaugeView) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        // Clears the plain tag on the root DrawerLayout, which data binding read while mapping.
        // The binding is attached to the root separately by setRootTag.
        this.drawer.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, which Java executes right after super returns,
        // so the 0x1 set here is not overwritten by the all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, because it has no variables. Any
                // non-zero value means a rebind is due.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a rebind, which ends in executeBindings clearing the
        // flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so it
            // sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only resets the flag, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
