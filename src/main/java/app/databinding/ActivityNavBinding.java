/*
 * Builds the concrete navigation binding. The public constructor has mapBindings collect the
 * root's view tree into a 27-slot array. The private constructor casts each slot into
 * ActivityNavBaseBinding's fields, clears the root's plain tag, tags the root with this binding
 * and requests a first pass. With no variables bound, executeBindings, hasPendingBindings and
 * invalidateAll only clear, read and set mDirtyFlags under a lock on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ActivityNavBinding extends ActivityNavBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Null, so no included layouts are expanded into slots.
    sIncludes = null;

    // Its 26 entries map view ids to slots 1 to 26; the root needs no entry and takes slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362198, 1);
    sViewsWithIds.put(2131362998, 2);
    sViewsWithIds.put(2131362330, 3);
    sViewsWithIds.put(2131362497, 4);
    sViewsWithIds.put(2131362495, 5);
    sViewsWithIds.put(2131363075, 6);
    sViewsWithIds.put(2131363076, 7);
    sViewsWithIds.put(2131362260, 8);
    sViewsWithIds.put(2131362259, 9);
    sViewsWithIds.put(2131362258, 10);
    sViewsWithIds.put(2131362256, 11);
    sViewsWithIds.put(2131362111, 12);
    sViewsWithIds.put(2131362257, 13);
    sViewsWithIds.put(2131362110, 14);
    sViewsWithIds.put(2131362514, 15);
    sViewsWithIds.put(2131362515, 16);
    sViewsWithIds.put(2131363091, 17);
    sViewsWithIds.put(2131363092, 18);
    sViewsWithIds.put(2131363094, 19);
    sViewsWithIds.put(2131363093, 20);
    sViewsWithIds.put(2131363098, 21);
    sViewsWithIds.put(2131363099, 22);
    sViewsWithIds.put(2131363101, 23);
    sViewsWithIds.put(2131363100, 24);
    sViewsWithIds.put(2131362539, 25);
    sViewsWithIds.put(2131362586, 26);
  }

  /**
   * Every bit is set until the first executeBindings, so a fresh binding always reports pending
   * work.
   */
  private long mDirtyFlags = -1L;

  public ActivityNavBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 27 slots: 26 id entries plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private ActivityNavBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are in the base constructor's parameter order, so the slots are out of sequence;
    // for example, the first argument, separatorView, is slot 14. Each of the 27 slots is used
    // exactly once.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[14]
        , (android.widget.ImageView) bindings[12]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[10]
        , (android.view.View) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ImageView) bindings[25]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (com.google.android.material.navigation.NavigationView) bindings[26]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.Button) bindings[20]
        , (android.widget.TextView) bindings[19]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.Button) bindings[24]
        , (android.widget.TextView) bindings[23]);
    // The root DrawerLayout from slot 0; clearing its plain tag follows the mapping that used it.
    this.drawerLayout.setTag(null);
    // Records this binding on the root view for later lookup by the data-binding runtime.
    setRootTag(root);
    // Must come last, once all fields are set, because it schedules the first pass.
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
    // Read under the lock so it agrees with the writes in executeBindings and invalidateAll.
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
    // requestRebind only schedules the pass; it is outside the synchronized block.
    requestRebind();
  }

  }
