/*
 * Builds a SliderScreenBinding2 from an inflated tree. mapBindings fills a nine-entry array with
 * the coordinator root and eight id-mapped views, and the private constructor casts them into the
 * superclass in its parameter order. No expressions are bound, so the dirty flags only record
 * whether the first rebind is still pending.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;
import com.solvevia.toolbox.R;

public class SliderScreenBindingImpl2 extends SliderScreenBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.right_panel, 3);
    sViewsWithIds.put(R.id.caption_text, 4);
    sViewsWithIds.put(R.id.slider, 5);
    sViewsWithIds.put(R.id.left_panel, 6);
    sViewsWithIds.put(R.id.slider_value_text, 7);
    // Ids fill slots 1 to 8 and the root fills slot 0, so mapBindings below allocates nine
    // entries.
    sViewsWithIds.put(R.id.slider_action_button, 8);
  }

  private long mDirtyFlags = -1L;

  public SliderScreenBindingImpl2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SliderScreenBindingImpl2(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Casts follow superclass order: actionButton is slot 8 and valueText slot 7, the slots of
    // slider_action_button and slider_value_text, while leftPanel is slot 6 and rightPanel slot 3.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (Button) bindings[8],
        (CoordinatorLayout) bindings[0], (Slider) bindings[5], (TextView) bindings[7],
        (LinearLayout) bindings[6], (MaterialToolbar) bindings[2], (TextView) bindings[4],
        (LinearLayout) bindings[3]);
    // Clears the root's plain tag; setRootTag then ties this binding to the root view.
    this.coordinatorRoot.setTag(null);
    setRootTag(root);
    // Sets the flags to 1 and schedules a pass, so hasPendingBindings reports true until it runs.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (SliderScreenBindingImpl2.this) {
      // Nothing is bound to data, so resetting the flags is the whole pass.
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
