/*
 * Builds the concrete binding for the app bar and list layout: the public constructor has the data
 * binding library collect the views of an inflated tree into an 11-slot array by id, and the
 * private constructor casts each slot into the view argument the parent class expects. The layout
 * binds no expressions, so the only state is a dirty flag: invalidateAll raises it and asks for a
 * rebind, executeBindings lowers it, and hasPendingBindings reports it, each while holding this
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class AppBarRecyclerBindingImpl2 extends AppBarRecyclerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their slots in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 has no entry here, yet the constructor reads it as rootLayout. Trace: the id on
        // this line fills slot 1, which is cast to AppBarLayout and passed first as appBar.
        sViewsWithIds.put(2131362068, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362261, 3);
        sViewsWithIds.put(2131362770, 4);
        sViewsWithIds.put(2131362771, 5);
        sViewsWithIds.put(2131362290, 6);
        sViewsWithIds.put(2131362954, 7);
        sViewsWithIds.put(2131362955, 8);
        sViewsWithIds.put(2131363046, 9);
        sViewsWithIds.put(2131362533, 10);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public AppBarRecyclerBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slot 0 plus the listed slots 1 through 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AppBarRecyclerBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view actually found for its slot, or construction fails with
        // ClassCastException; e.g. slot 2 becomes toolbar, the tenth view argument. The 0 means
        // the base class watches no observable local fields.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (View) bindings[3]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[10]
                , (View) bindings[4]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (MaterialToolbar) bindings[2]
                , (Button) bindings[9]
        );
        // rootLayout is slot 0; its tag is cleared now that mapping is done, and setRootTag then
        // links root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock, and the rebind is requested after the lock is released.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
