/*
 * Concrete ZendeRiaScreenBinding for a screen whose root is a DrawerLayout and whose other views
 * include a coordinator layout, toolbar, navigation view, LuxAnalogView, LuxTimelineView and many
 * buttons, images and texts. The public constructor asks mapBindings for 33 slots: slot 0 is the
 * drawer root and slots 1 to 32 come from the id table. The private constructor casts each slot
 * and passes it in the parent's parameter order, then clears the root tag, attaches this binding
 * to the root view and calls invalidateAll. After that, dirtyFlags alone moves between 1 and 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.zenderia.views.LuxAnalogView;
import com.solvevia.toolbox.zenderia.views.LuxTimelineView;

public class ZendeRiaMainBinding extends ZendeRiaScreenBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Holds 32 entries mapping ids to slots 1 to 32; the count of 33 given to mapBindings leaves
     * room for slot 0.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(2131362198, 1);
        viewsWithIds.put(2131362998, 2);
        viewsWithIds.put(2131362423, 3);
        viewsWithIds.put(2131362097, 4);
        viewsWithIds.put(2131362539, 5);
        viewsWithIds.put(2131362113, 6);
        viewsWithIds.put(2131362114, 7);
        viewsWithIds.put(2131362476, 8);
        viewsWithIds.put(2131362091, 9);
        viewsWithIds.put(2131362089, 10);
        viewsWithIds.put(2131362584, 11);
        viewsWithIds.put(2131362582, 12);
        viewsWithIds.put(2131362778, 13);
        viewsWithIds.put(2131362603, 14);
        viewsWithIds.put(2131362604, 15);
        viewsWithIds.put(2131362062, 16);
        viewsWithIds.put(2131362275, 17);
        viewsWithIds.put(2131362803, 18);
        viewsWithIds.put(2131362805, 19);
        viewsWithIds.put(2131362804, 20);
        viewsWithIds.put(2131362223, 21);
        viewsWithIds.put(2131362225, 22);
        viewsWithIds.put(2131362224, 23);
        viewsWithIds.put(2131362906, 24);
        viewsWithIds.put(2131362546, 25);
        viewsWithIds.put(2131362138, 26);
        viewsWithIds.put(2131363024, 27);
        viewsWithIds.put(2131363025, 28);
        viewsWithIds.put(2131362989, 29);
        viewsWithIds.put(2131362857, 30);
        viewsWithIds.put(2131362815, 31);
        viewsWithIds.put(2131362586, 32);
    }

    public ZendeRiaMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 33, includedLayouts, viewsWithIds));
    }

    private ZendeRiaMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot order and parameter order differ: analogView gets views[16], coordinatorLayout
        // views[1], drawerLayout views[0], navigationView views[32], timelineView views[29] and
        // toolbar views[2]. Several parameters share a type, such as five ImageButton and seven
        // ImageView ones, so swapping two slots of the same type still compiles but puts views in
        // the wrong fields.
        super(bindingComponent, view, 0, (LuxAnalogView) views[16], (TextView) views[10]
                , (TextView) views[9], (View) views[4], (ImageView) views[6]
                , (View) views[7], (ImageButton) views[26], (CoordinatorLayout) views[1]
                , (ImageButton) views[21], (ImageView) views[23], (ImageView) views[22]
                , (TextView) views[17], (Guideline) views[3], (TextView) views[8]
                , (ImageView) views[5], (Button) views[25], (DrawerLayout) views[0]
                , (TextView) views[12], (TextView) views[11], (NavigationView) views[32]
                , (ImageView) views[14], (View) views[15], (ImageButton) views[13]
                , (ImageButton) views[18], (ImageView) views[20], (ImageView) views[19]
                , (Button) views[31], (TextView) views[30], (ImageButton) views[24]
                , (LuxTimelineView) views[29], (MaterialToolbar) views[2]
                , (View) views[27], (View) views[28]);
        // drawerLayout is the parent's field holding views[0], the root found by its binding tag;
        // the tag is cleared once mapping is done.
        this.drawerLayout.setTag(null);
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
            // Set to 1 so hasPendingBindings reports true until the requested rebind runs
            // executeBindings and zeroes it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
