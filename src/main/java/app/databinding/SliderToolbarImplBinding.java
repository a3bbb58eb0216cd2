/*
 * Concrete binding extending SliderToolbarBinding for a layout whose root is the
 * CoordinatorLayout. mapBindings fills a nine-slot array, with the root in slot 0 and eight
 * id-mapped views in slots 1 to 8, and the private constructor passes them to the superclass in
 * its parameter order. The root is reached through the inherited coordinator field. Rebind state
 * is one dirty flag under this object's lock, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SliderToolbarImplBinding extends SliderToolbarBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * The first two entries use the same ids and slots as the table in AppBarCoordinatorBinding, and
   * both go to the app bar and toolbar parameters there too.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(2131362068, 1);
    viewsWithIds.put(2131362998, 2);
    viewsWithIds.put(2131363052, 3);
    viewsWithIds.put(2131363051, 4);
    viewsWithIds.put(2131362856, 5);
    viewsWithIds.put(2131362982, 6);
    viewsWithIds.put(2131362981, 7);
    viewsWithIds.put(2131362141, 8);
  }

  /**
   * Nonzero from the start, so a rebind is pending until executeBindings first runs.
   */
  private long dirtyFlags = -1L;

  public SliderToolbarImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  private SliderToolbarImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passed in superclass order, not slot order: the Button from slot 8 is second, the root from
    // slot 0 third, and slot 3 last.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.Button) bindings[8]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.slider.Slider) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        );
    // The root is the coordinator, so its tag is cleared through that field rather than through a
    // separate root field.
    this.coordinator.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules the first rebind.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag; there are no view values to apply.
      dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    // Locked read, matching the locked writes in executeBindings and invalidateAll.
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
