/*
 * Binds a switch list screen that has no variables. The constructor maps thirteen views by slot
 * and passes them to SwitchListBinding, with the CoordinatorLayout root from slot 0. It then
 * clears the root's tag, records the binding on the root and schedules one pass. executeBindings
 * only clears mDirtyFlags, which hasPendingBindings reads under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class SwitchListBindingImpl extends SwitchListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 12 come from these twelve ids; slot 0 is the root.
    sViewsWithIds.put(2131362068, 1);
    sViewsWithIds.put(2131362998, 2);
    sViewsWithIds.put(2131362204, 3);
    sViewsWithIds.put(2131362751, 4);
    sViewsWithIds.put(2131362750, 5);
    sViewsWithIds.put(2131362842, 6);
    sViewsWithIds.put(2131362841, 7);
    sViewsWithIds.put(2131362885, 8);
    sViewsWithIds.put(2131362887, 9);
    sViewsWithIds.put(2131362886, 10);
    sViewsWithIds.put(2131362884, 11);
    sViewsWithIds.put(2131362883, 12);
  }

  public SwitchListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots: the root plus twelve ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private SwitchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers do not follow argument order: slot 8 is the switch and slot 12 the second
    // label. A type mismatch makes the cast throw ClassCastException.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (CoordinatorLayout) bindings[0]
        , (NestedScrollView) bindings[3]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[12]
        , (LinearLayout) bindings[11]
        , (SwitchMaterial) bindings[8]
        , (TextView) bindings[10]
        , (LinearLayout) bindings[9]
        , (MaterialToolbar) bindings[2]
        );
    this.coordinator.setTag(null);
    setRootTag(root);
    // Last step, after the views are stored and the root is tagged; it leaves mDirtyFlags at 0x1.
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
      // True from construction until the first executeBindings, since the flag is never zero
      // before that.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Requests a single pass; executeBindings() later clears the flag.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
