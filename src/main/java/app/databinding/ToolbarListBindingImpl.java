/*
 * Binds a toolbar list layout that has no variables. The constructor maps seven views by slot,
 * gives them to ToolbarListBinding with the CoordinatorLayout root from slot 0, clears its tag,
 * registers the binding on it and schedules one pass. Afterwards mDirtyFlags only records whether
 * that pass is still pending, and executeBindings zeroes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class ToolbarListBindingImpl extends ToolbarListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Six ids fill slots 1 to 6 behind the root in slot 0.
    sViewsWithIds.put(2131362068, 1);
    sViewsWithIds.put(2131362998, 2);
    sViewsWithIds.put(2131362437, 3);
    sViewsWithIds.put(2131362436, 4);
    sViewsWithIds.put(2131362140, 5);
    sViewsWithIds.put(2131362139, 6);
  }

  public ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example of slot order: slot 6 becomes title and slot 3 footer, so the table and these casts
    // must change together.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[5]
        , (CoordinatorLayout) bindings[0]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[3]
        , (MaterialToolbar) bindings[2]
        );
    this.coordinator.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than ORed, because 0x1 is the only flag this binding defines.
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
