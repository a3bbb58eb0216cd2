/*
 * The constructor maps the layout's twenty views into an array by id and casts each slot to the
 * type the parent constructor expects. It then marks itself dirty and requests a rebind.
 * executeBindings sets no view properties and only clears the dirty flags, so hasPendingBindings
 * is true from construction until the first pass runs. Every read and write of the flags holds the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.barometer.views.BarometerGaugeView;

public class BarometerBindingImpl extends AbstractBarometerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots 1 to 19 come from these ids, and slot 0 is the root DrawerLayout. For example, the
        // id put at slot 1 reaches the parent via bindings[1] as the CoordinatorLayout field
        // coordinator, and slot 19 becomes navigationView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362198, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362423, 3);
        sViewsWithIds.put(2131362097, 4);
        sViewsWithIds.put(2131362539, 5);
        sViewsWithIds.put(2131362742, 6);
        sViewsWithIds.put(2131362741, 7);
        sViewsWithIds.put(2131362857, 8);
        sViewsWithIds.put(2131362744, 9);
        sViewsWithIds.put(2131362743, 10);
        sViewsWithIds.put(2131363050, 11);
        sViewsWithIds.put(2131363079, 12);
        sViewsWithIds.put(2131363078, 13);
        sViewsWithIds.put(2131363080, 14);
        sViewsWithIds.put(2131362399, 15);
        sViewsWithIds.put(2131362404, 16);
        sViewsWithIds.put(2131362796, 17);
        sViewsWithIds.put(2131362660, 18);
        sViewsWithIds.put(2131362586, 19);
    }
    private long mDirtyFlags;

    public BarometerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 is the array size, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BarometerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the parent's parameter list, not the slot numbers. bindings[4]
        // comes first because bannerImage is the first view parameter. A slot cast to the wrong
        // class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (CoordinatorLayout) bindings[1]
            , (RelativeLayout) bindings[15]
            , (BarometerGaugeView) bindings[16]
            , (Guideline) bindings[3]
            , (ImageView) bindings[5]
            , (DrawerLayout) bindings[0]
            , (NavigationView) bindings[19]
            , (ImageView) bindings[18]
            , (View) bindings[7]
            , (View) bindings[6]
            , (Button) bindings[10]
            , (TextView) bindings[9]
            , (ImageView) bindings[17]
            , (TextView) bindings[8]
            , (MaterialToolbar) bindings[2]
            , (TextView) bindings[11]
            , (ImageView) bindings[13]
            , (ImageView) bindings[12]
            , (ImageView) bindings[14]
            );
        this.mDirtyFlags = -1;
        // Clears the tag on the root DrawerLayout before setRootTag records this binding on root.
        this.mainDrawerLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
