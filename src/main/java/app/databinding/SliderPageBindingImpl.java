/*
 * Binds a slider page that carries no variables. Construction walks the view tree into a
 * twelve-slot array and passes every slot to SliderPageBinding, with the CoordinatorLayout root in
 * slot 0. It then clears that root's tag, registers the binding on the root and calls
 * invalidateAll. From then on mDirtyFlags is the only state: invalidateAll sets it to 0x1,
 * hasPendingBindings reports it and executeBindings resets it to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;

public class SliderPageBindingImpl extends SliderPageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Eleven ids fill slots 1 to 11 in the order listed; slot 0 stays for the root.
    sViewsWithIds.put(2131362068, 1);
    sViewsWithIds.put(2131362998, 2);
    sViewsWithIds.put(2131362200, 3);
    sViewsWithIds.put(2131362701, 4);
    sViewsWithIds.put(2131362133, 5);
    sViewsWithIds.put(2131362477, 6);
    sViewsWithIds.put(2131363053, 7);
    sViewsWithIds.put(2131362134, 8);
    sViewsWithIds.put(2131362137, 9);
    sViewsWithIds.put(2131362135, 10);
    sViewsWithIds.put(2131362478, 11);
  }

  public SliderPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 12 is the root slot plus the eleven ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private SliderPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument is picked by slot, so for example slot 9 becomes slider and slot 3 scrollView.
    // A view of another type there makes the cast throw ClassCastException.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[10]
        , (Slider) bindings[9]
        , (CoordinatorLayout) bindings[0]
        , (NestedScrollView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[11]
        , (ConstraintLayout) bindings[4]
        , (MaterialToolbar) bindings[2]
        , (TextView) bindings[7]
        );
    this.coordinator.setTag(null);
    setRootTag(root);
    // Called last so the pending flag is set only after the views are stored.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply, so the method only clears the pending flag under the same lock
    // used by hasPendingBindings() and invalidateAll().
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
    // Marks one pending pass so hasPendingBindings() reports true until executeBindings() runs.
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
