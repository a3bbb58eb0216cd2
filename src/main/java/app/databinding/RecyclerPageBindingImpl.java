/*
 * Binds a recycler page layout that has no variables, so each binding pass only tracks whether a
 * rebind is pending. The constructor maps eleven views by slot, hands them to RecyclerPageBinding,
 * clears the root's tag, attaches itself to the root and schedules one pass. executeBindings only
 * resets mDirtyFlags, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class RecyclerPageBindingImpl extends RecyclerPageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Ten ids fill slots 1 to 10; slot 0 is the root CoordinatorLayout.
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

  public RecyclerPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eleven slots: the root plus ten id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private RecyclerPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is both the root and the coordinator field, which is why the tag is cleared through
    // coordinator below.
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
    // Schedules one pass, which hasPendingBindings() reports until executeBindings() clears it.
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
