/*
 * mapBindings collects the views of the twenty-eight-view layout by id into an array. The private
 * constructor casts each slot to its parameter type, clears the root tag, registers itself on the
 * root and requests the first pass. Binding passes write nothing to the views and only reset
 * mDirtyFlags, which hasPendingBindings reads under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.otaliastudios.cameraview.CameraView;
import com.solvevia.toolbox.caliper.views.CaliperView;
import com.solvevia.toolbox.custom_controls.LineView;

public class CaliperBindingImpl extends AbstractCaliperBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Ids map to slots 1 through 27, and slot 0 is the root DrawerLayout. The first two
        // entries use the same ids and slots as BarometerBindingImpl and MainTabsBindingImpl,
        // where they also feed coordinator and toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362198, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362422, 3);
        sViewsWithIds.put(2131362421, 4);
        sViewsWithIds.put(2131362420, 5);
        sViewsWithIds.put(2131362152, 6);
        sViewsWithIds.put(2131362147, 7);
        sViewsWithIds.put(2131362145, 8);
        sViewsWithIds.put(2131362148, 9);
        sViewsWithIds.put(2131362801, 10);
        sViewsWithIds.put(2131362539, 11);
        sViewsWithIds.put(2131362254, 12);
        sViewsWithIds.put(2131362144, 13);
        sViewsWithIds.put(2131362146, 14);
        sViewsWithIds.put(2131363029, 15);
        sViewsWithIds.put(2131362115, 16);
        sViewsWithIds.put(2131362748, 17);
        sViewsWithIds.put(2131362839, 18);
        sViewsWithIds.put(2131362426, 19);
        sViewsWithIds.put(2131362514, 20);
        sViewsWithIds.put(2131362515, 21);
        sViewsWithIds.put(2131362752, 22);
        sViewsWithIds.put(2131362749, 23);
        sViewsWithIds.put(2131362843, 24);
        sViewsWithIds.put(2131362840, 25);
        sViewsWithIds.put(2131362427, 26);
        sViewsWithIds.put(2131362586, 27);
    }
    private long mDirtyFlags;

    public CaliperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 28 slots: the root plus twenty-seven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private CaliperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order. For instance, slot 16 becomes background
        // (LineView), slot 15 becomes upperLeftIcon, and slot 10 is cast to CaliperView for
        // titleText. A slot cast to the wrong class throws ClassCastException when the binding is
        // created.
        super(bindingComponent, root, 0
            , (LineView) bindings[16]
            , (View) bindings[13]
            , (ImageView) bindings[8]
            , (ImageView) bindings[14]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (CameraView) bindings[6]
            , (CoordinatorLayout) bindings[1]
            , (ImageView) bindings[12]
            , (Guideline) bindings[5]
            , (Guideline) bindings[4]
            , (Guideline) bindings[3]
            , (View) bindings[19]
            , (View) bindings[26]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (ImageView) bindings[11]
            , (DrawerLayout) bindings[0]
            , (NavigationView) bindings[27]
            , (TextView) bindings[17]
            , (Button) bindings[23]
            , (TextView) bindings[22]
            , (CaliperView) bindings[10]
            , (TextView) bindings[18]
            , (Button) bindings[25]
            , (TextView) bindings[24]
            , (MaterialToolbar) bindings[2]
            , (LineView) bindings[15]
            );
        // Starts with all bits set; invalidateAll narrows this to 0x1 just after.
        this.mDirtyFlags = -1;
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
            // Set before requestRebind so that a pass scheduled by it sees the dirty bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
