/*
 * A map from view id to slot lets mapBindings gather twenty-two views in one walk of the tree. The
 * private constructor casts each slot to the parent's field type and requests the first rebind.
 * Rebind passes leave the views untouched and only clear mDirtyFlags, and every access to the
 * flags is synchronized on the instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public class MainTabsBindingImpl extends AbstractMainTabsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots 1 to 21 come from these ids, while slot 0, the root DrawerLayout, needs no entry.
        // The first four ids sit at the same slots as in BarometerBindingImpl.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362198, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362423, 3);
        sViewsWithIds.put(2131362097, 4);
        sViewsWithIds.put(2131362915, 5);
        sViewsWithIds.put(2131362307, 6);
        sViewsWithIds.put(2131362917, 7);
        sViewsWithIds.put(2131362795, 8);
        sViewsWithIds.put(2131363065, 9);
        sViewsWithIds.put(2131362504, 10);
        sViewsWithIds.put(2131362508, 11);
        sViewsWithIds.put(2131362803, 12);
        sViewsWithIds.put(2131362805, 13);
        sViewsWithIds.put(2131362804, 14);
        sViewsWithIds.put(2131362502, 15);
        sViewsWithIds.put(2131362775, 16);
        sViewsWithIds.put(2131362777, 17);
        sViewsWithIds.put(2131362776, 18);
        sViewsWithIds.put(2131362906, 19);
        sViewsWithIds.put(2131362539, 20);
        sViewsWithIds.put(2131362586, 21);
    }
    private long mDirtyFlags;

    public MainTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 slots, one past the largest index 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MainTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, slot 4 is passed as divider,
        // slot 16 as navBackButton and slot 7 as the ViewPager pagerContainer.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (CoordinatorLayout) bindings[1]
            , (RelativeLayout) bindings[6]
            , (Guideline) bindings[3]
            , (Button) bindings[15]
            , (View) bindings[10]
            , (RecyclerView) bindings[11]
            , (ImageView) bindings[20]
            , (DrawerLayout) bindings[0]
            , (NavigationView) bindings[21]
            , (ImageButton) bindings[16]
            , (ImageView) bindings[18]
            , (ImageView) bindings[17]
            , (ImageView) bindings[8]
            , (ImageButton) bindings[12]
            , (ImageView) bindings[14]
            , (ImageView) bindings[13]
            , (ImageButton) bindings[19]
            , (ImageView) bindings[5]
            , (ViewPager) bindings[7]
            , (MaterialToolbar) bindings[2]
            , (TabLayout) bindings[9]
            );
        // All bits are set first; invalidateAll below replaces this with 0x1 and schedules the
        // pass.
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
            // Any nonzero value, including the -1 set during construction, counts as pending.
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
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }
}
