/*
 * Builds a FragmentHostBinding from an inflated view tree. mapBindings collects the root and two
 * id-mapped views into a three-entry array, and the private constructor casts each entry to its
 * field type. The layout has no expressions, so executeBindings only clears the flags that
 * invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.solvevia.toolbox.R;

public class FragmentHostBindingImpl extends FragmentHostBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // The slot order differs from the order of the constructor arguments: content_layout is slot
    // 1 and the nav host fragment container is slot 2.
    sViewsWithIds.put(R.id.navHostFragment, 2);
    sViewsWithIds.put(R.id.content_layout, 1);
  }

  /**
   * The -1 is replaced by 1 when the constructor calls invalidateAll; any nonzero value makes
   * hasPendingBindings report true.
   */
  private long mDirtyFlags = -1L;

  public FragmentHostBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three entries: the root in slot 0 plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentHostBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Slot 2 is cast to FragmentContainerView and slot 1 to RelativeLayout, the view types mapped
    // above.
    super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0],
        (FragmentContainerView) bindings[2], (RelativeLayout) bindings[1]);
    // Clears the root's plain tag; setRootTag then records this binding on the root view so it can
    // be found from that view.
    this.coordinatorRoot.setTag(null);
    setRootTag(root);
    // Schedules a first pass, so hasPendingBindings stays true until executeBindings clears the
    // flags.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (FragmentHostBindingImpl.this) {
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
