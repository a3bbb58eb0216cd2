/*
 * Builds the concrete drawer binding. The constructor has mapBindings walk the root's view tree
 * into a ten-slot array, casts each slot into the base class's fields, tags the root with this
 * binding and marks everything dirty. The layout binds no variables, so executeBindings only
 * clears mDirtyFlags, and hasPendingBindings reports whether any flag is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ActivityDrawerBinding extends ActivityDrawerBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Null, so mapBindings gets no include descriptions for this layout.
    sIncludes = null;

    // Maps view id to the slot in the array that mapBindings returns. Slot 0 has no entry because
    // it is the root, which is reached through its tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362198, 1);
    sViewsWithIds.put(2131362998, 2);
    sViewsWithIds.put(2131362539, 3);
    sViewsWithIds.put(2131362261, 4);
    sViewsWithIds.put(2131362802, 5);
    sViewsWithIds.put(2131362994, 6);
    sViewsWithIds.put(2131362290, 7);
    sViewsWithIds.put(2131362212, 8);
    sViewsWithIds.put(2131362586, 9);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is already true before invalidateAll runs in
   * the constructor.
   */
  private long mDirtyFlags = -1L;

  public ActivityDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Ten slots: the nine id entries fill slots 1 to 9, and the root takes slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (android.widget.Button) bindings[8]
        , (android.view.View) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (com.google.android.material.navigation.NavigationView) bindings[9]
        , (android.view.View) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]);
    // Slot 0 is the root DrawerLayout; this clears the plain tag that mapBindings read to locate
    // it.
    this.drawerLayout.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules the first binding pass, which here only clears the flag again.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that executeBindings and invalidateAll write it under, so
    // a change made on another thread is visible here.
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
        mDirtyFlags = 1L;
    }
    // Runs after the lock is released; requestRebind schedules executeBindings rather than running
    // it inline.
    requestRebind();
  }

  }
