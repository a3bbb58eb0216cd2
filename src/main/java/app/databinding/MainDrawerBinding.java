/*
 * Concrete binding for the layout whose views CompassBinding declares. Construction runs in three
 * steps. First, mapBindings fills a 28-slot array from the inflated tree using the id table in the
 * static block. Next, the private constructor casts each slot and passes it to CompassBinding in
 * that class's parameter order. Finally, the root is untagged, registered via setRootTag and
 * invalidated, so a binding pass is scheduled. Because the layout binds no variables,
 * executeBindings just clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.compass.views.CompassFaceView;

public class MainDrawerBinding extends CompassBinding
{
    private static final ViewDataBinding.IncludedLayouts mIncludes;
    /**
     * Maps view ids to slots 1 to 27; the DrawerLayout root in slot 0 has no entry.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this object's lock: -1 right after construction, 1 after invalidateAll, and 0
     * once executeBindings has run.
     */
    private long mDirtyFlags;
    
    public MainDrawerBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 28, MainDrawerBinding.mIncludes, MainDrawerBinding.sViewsWithIds));
    }
    
    private MainDrawerBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Each argument's slot must match CompassBinding's parameter order, not slot order: for
        // example, compassFace comes from slot 23 and drawerLayout, the root, from slot 0.
        super(bindingComponent, view, 0, (ImageView)array[4], (ImageButton)array[7], (CompassFaceView)array[23], (CoordinatorLayout)array[1], (RelativeLayout)array[22], (Guideline)array[3], (ImageView)array[5], (View)array[18], (TextView)array[21], (View)array[17], (ImageView)array[24], (TextView)array[20], (TextView)array[11], (TextView)array[12], (Button)array[13], (Button)array[15], (ImageView)array[6], (View)array[10], (View)array[9], (TextView)array[14], (TextView)array[16], (DrawerLayout)array[0], (ImageButton)array[26], (NavigationView)array[27], (ImageView)array[25], (TextView)array[19], (MaterialToolbar)array[2], (ImageView)array[8]);
        this.mDirtyFlags = -1L;
        this.drawerLayout.setTag((Object)null);
        this.setRootTag(view);
        // Runs after setRootTag, so the binding is reachable from its root before the first rebind
        // is requested.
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
            // True from construction until executeBindings runs, and true again after each
            // invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        this.requestRebind();
    }
    
    static {
        mIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(2131362198, 1);
        MainDrawerBinding.sViewsWithIds.put(2131362998, 2);
        MainDrawerBinding.sViewsWithIds.put(2131362423, 3);
        MainDrawerBinding.sViewsWithIds.put(2131362097, 4);
        MainDrawerBinding.sViewsWithIds.put(2131362431, 5);
        MainDrawerBinding.sViewsWithIds.put(2131362539, 6);
        MainDrawerBinding.sViewsWithIds.put(2131362138, 7);
        MainDrawerBinding.sViewsWithIds.put(2131363077, 8);
        MainDrawerBinding.sViewsWithIds.put(2131362541, 9);
        MainDrawerBinding.sViewsWithIds.put(2131362540, 10);
        MainDrawerBinding.sViewsWithIds.put(2131362510, 11);
        MainDrawerBinding.sViewsWithIds.put(2131362511, 12);
        MainDrawerBinding.sViewsWithIds.put(2131362536, 13);
        MainDrawerBinding.sViewsWithIds.put(2131362542, 14);
        MainDrawerBinding.sViewsWithIds.put(2131362537, 15);
        MainDrawerBinding.sViewsWithIds.put(2131362543, 16);
        MainDrawerBinding.sViewsWithIds.put(2131362434, 17);
        MainDrawerBinding.sViewsWithIds.put(2131362432, 18);
        MainDrawerBinding.sViewsWithIds.put(2131362857, 19);
        MainDrawerBinding.sViewsWithIds.put(2131362438, 20);
        MainDrawerBinding.sViewsWithIds.put(2131362433, 21);
        MainDrawerBinding.sViewsWithIds.put(2131362307, 22);
        MainDrawerBinding.sViewsWithIds.put(2131362190, 23);
        MainDrawerBinding.sViewsWithIds.put(2131362435, 24);
        MainDrawerBinding.sViewsWithIds.put(2131362796, 25);
        MainDrawerBinding.sViewsWithIds.put(2131362556, 26);
        MainDrawerBinding.sViewsWithIds.put(2131362586, 27);
    }
}
