/*
 * Turns an inflated camera layout into a CameraProtractorBinding: the public constructor has the
 * data binding library gather the views into a 16-slot array by their ids, and the private
 * constructor casts the slots into the parent's sixteen view parameters. With no bound
 * expressions, its only state is a long dirty flag guarded by this object's lock; invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.otaliastudios.cameraview.CameraView;
import com.solvevia.toolbox.custom_controls.LineView;
import com.solvevia.toolbox.protractor.views.ProtractorView;

public class CameraProtractorBindingImpl extends CameraProtractorBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their slots in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 15 come from this table; slot 0 has no entry and ends up as drawerLayout.
        // Trace: the id on this line fills slot 1, which is cast to CoordinatorLayout and passed
        // as rootLayout.
        sViewsWithIds.put(2131362198, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362152, 3);
        sViewsWithIds.put(2131362761, 4);
        sViewsWithIds.put(2131362221, 5);
        sViewsWithIds.put(2131362659, 6);
        sViewsWithIds.put(2131362514, 7);
        sViewsWithIds.put(2131362515, 8);
        sViewsWithIds.put(2131362747, 9);
        sViewsWithIds.put(2131362752, 10);
        sViewsWithIds.put(2131362749, 11);
        sViewsWithIds.put(2131362838, 12);
        sViewsWithIds.put(2131362843, 13);
        sViewsWithIds.put(2131362840, 14);
        sViewsWithIds.put(2131362586, 15);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public CameraProtractorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: index 0 plus the fifteen listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CameraProtractorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument position must match the parent constructor, and each cast must match the found
        // view or a ClassCastException is thrown; e.g. slot 15, the last id listed, becomes
        // navigationView, the seventh view argument.
        super(bindingComponent, root, 0
                , (CameraView) bindings[3]
                , (CoordinatorLayout) bindings[1]
                , (LineView) bindings[5]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (DrawerLayout) bindings[0]
                , (NavigationView) bindings[15]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[9]
                , (Button) bindings[11]
                , (TextView) bindings[10]
                , (ProtractorView) bindings[4]
                , (LinearLayout) bindings[12]
                , (Button) bindings[14]
                , (TextView) bindings[13]
                , (MaterialToolbar) bindings[2]
        );
        // Slot 0, the DrawerLayout, has its tag cleared once mapping is done, and setRootTag then
        // ties root to this binding.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Raises the flag to 1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is evaluated, so clearing the flag is all a rebind does here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction, since the flag starts at -1, until executeBindings first
        // runs.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock, and the rebind is requested after the lock is
        // released.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
