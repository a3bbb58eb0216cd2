/*
 * Concrete binding for an app bar layout whose root is a CoordinatorLayout. The public constructor
 * has ViewDataBinding.mapBindings walk the inflated view tree into a five-slot array. The private
 * constructor passes those slots to AppBarLayoutBinding as typed view fields: the root goes in
 * slot 0 and the id table fills slots 1 to 4. One dirty flag, read and written under this object's
 * lock, records whether a rebind is pending; invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AppBarCoordinatorBinding extends AppBarLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the bindings array; mapBindings stores the view carrying that
   * id at that index, which leaves index 0 for the root.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(2131362068, 1);
    viewsWithIds.put(2131362998, 2);
    viewsWithIds.put(2131362251, 3);
    viewsWithIds.put(2131362252, 4);
  }

  /**
   * Starts nonzero, so hasPendingBindings reports true from construction until the first
   * executeBindings.
   */
  private long dirtyFlags = -1L;

  public AppBarCoordinatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private AppBarCoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes views in its own parameter order, not slot order: the coordinator comes
    // from slot 0 but is passed second.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        );
    // Clears the layout tag that mapBindings matched the root by, before setRootTag attaches this
    // binding to root.
    this.coordinator.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules a rebind, so executeBindings runs at least once after
    // construction.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag; this class has no view values to push.
      dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }
}
