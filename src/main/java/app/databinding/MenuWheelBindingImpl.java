/*
 * Builds a MenuWheelBinding from an inflated tree. mapBindings fills an eight-entry array with the
 * root and seven id-mapped views, and the private constructor casts them into the superclass in
 * its parameter order. The layout has no expressions, so the dirty flags only record whether a
 * first rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvevia.toolbox.R;
import com.solvevia.toolbox.menu.views.MenuWheelView;

public class MenuWheelBindingImpl extends MenuWheelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.menu_wheel, 1);
    sViewsWithIds.put(R.id.icon_view, 2);
    sViewsWithIds.put(R.id.second_divider, 3);
    sViewsWithIds.put(R.id.first_divider, 4);
    sViewsWithIds.put(R.id.title_text, 5);
    sViewsWithIds.put(R.id.value_text, 6);
    // Ids take slots 1 to 7 and the root takes slot 0, which is why mapBindings below allocates
    // eight entries.
    sViewsWithIds.put(R.id.action_button, 7);
  }

  private long mDirtyFlags = -1L;

  public MenuWheelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MenuWheelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Casts follow the superclass parameter order, not slot order: firstDivider comes from slot 4
    // and secondDivider from slot 3, matching the ids mapped to those slots.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[4],
        (View) bindings[3], (ImageView) bindings[2],
        (MenuWheelView) bindings[1], (ImageButton) bindings[7],
        (TextView) bindings[5], (TextView) bindings[6]);
    // Clears the root's plain tag; setRootTag then records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules a first pass, so hasPendingBindings is true until executeBindings clears the
    // flags.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (MenuWheelBindingImpl.this) {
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
