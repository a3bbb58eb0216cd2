/*
 * Concrete binding for a drawer layout with twenty-two mapped views. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree and place views into a 22-slot array, using
 * the id table built in the static block. The private constructor casts each slot and hands it to
 * DrawerHomeBinding, then clears the root's tag, registers the binding on the root and schedules a
 * first pass. With no bound variables, executeBindings only clears the pending bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

public class DrawerContentBinding extends DrawerHomeBinding
{
    private static final ViewDataBinding.IncludedLayouts mIncludes;
    /**
     * Maps view ids to slots 1 to 21; slot 0 is the DrawerLayout root, which is found through its
     * layout tag rather than an id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending bits, guarded by this object's lock. The value -1 means fully dirty until
     * invalidateAll() resets it to 1.
     */
    private long mDirtyFlags;
    
    public DrawerContentBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, DrawerContentBinding.mIncludes, DrawerContentBinding.sViewsWithIds));
    }
    
    private DrawerContentBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slots are not taken in order, because the cast list follows DrawerHomeBinding's
        // parameter order: slot 0 (the DrawerLayout root) comes eleventh and slot 21 (the
        // NavigationView) twelfth. Adding a view means extending both the id table and this list.
        super(bindingComponent, view, 0, (ImageView)array[4], (ImageView)array[5], (ImageView)array[6], (CoordinatorLayout)array[1], (RelativeLayout)array[7], (Guideline)array[3], (ImageView)array[8], (LinearLayout)array[11], (LinearLayout)array[12], (ImageView)array[10], (DrawerLayout)array[0], (NavigationView)array[21], (ImageView)array[9], (MaterialToolbar)array[2], (LinearLayout)array[13], (TextView)array[14], (Button)array[16], (TextView)array[15], (LinearLayout)array[17], (TextView)array[18], (Button)array[20], (TextView)array[19]);
        this.mDirtyFlags = -1L;
        // mapBindings no longer needs the tag once the array is filled, so it is cleared and the
        // view's tag is left empty for other use.
        this.drawerLayout.setTag((Object)null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding(view)
        // finds it later.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Zero means executeBindings has run since the last invalidation; any other value,
            // including the initial -1, reports pending work.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
            final int n = 2 << 1;
            return true;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    static {
        mIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131362198, 1);
        DrawerContentBinding.sViewsWithIds.put(2131362998, 2);
        DrawerContentBinding.sViewsWithIds.put(2131362422, 3);
        DrawerContentBinding.sViewsWithIds.put(2131362097, 4);
        DrawerContentBinding.sViewsWithIds.put(2131362108, 5);
        DrawerContentBinding.sViewsWithIds.put(2131362129, 6);
        DrawerContentBinding.sViewsWithIds.put(2131362307, 7);
        DrawerContentBinding.sViewsWithIds.put(2131362469, 8);
        DrawerContentBinding.sViewsWithIds.put(2131362796, 9);
        DrawerContentBinding.sViewsWithIds.put(2131362539, 10);
        DrawerContentBinding.sViewsWithIds.put(2131362514, 11);
        DrawerContentBinding.sViewsWithIds.put(2131362515, 12);
        DrawerContentBinding.sViewsWithIds.put(2131363091, 13);
        DrawerContentBinding.sViewsWithIds.put(2131363092, 14);
        DrawerContentBinding.sViewsWithIds.put(2131363094, 15);
        DrawerContentBinding.sViewsWithIds.put(2131363093, 16);
        DrawerContentBinding.sViewsWithIds.put(2131363098, 17);
        DrawerContentBinding.sViewsWithIds.put(2131363099, 18);
        DrawerContentBinding.sViewsWithIds.put(2131363101, 19);
        DrawerContentBinding.sViewsWithIds.put(2131363100, 20);
        DrawerContentBinding.sViewsWithIds.put(2131362586, 21);
    }
}
