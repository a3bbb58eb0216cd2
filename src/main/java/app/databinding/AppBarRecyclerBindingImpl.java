/*
 * Binds a layout of a coordinator root, an app bar, a toolbar and a recycler view to typed fields,
 * with no expressions to evaluate. The public constructor has mapBindings walk the inflated tree
 * into a four-entry array, and the private one casts each entry into the superclass. The dirty
 * flags only record whether a rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.solvevia.toolbox.R;

public class AppBarRecyclerBindingImpl extends RecyclerToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array, and slot 0 stays reserved for the root, so
    // three ids need four entries.
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  private long mDirtyFlags = -1L;

  public AppBarRecyclerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 is the highest slot plus one; the casts below index up to slot 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AppBarRecyclerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[0],
        (RecyclerView) bindings[3], (MaterialToolbar) bindings[2]);
    this.coordinator.setTag(null);
    setRootTag(root);
    // Sets the flags to 1 and schedules a pass, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (AppBarRecyclerBindingImpl.this) {
      // There are no views to update, so clearing the flags is the whole pass.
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
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
