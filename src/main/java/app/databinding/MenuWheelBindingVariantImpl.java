/*
 * Builds a MenuWheelBinding from an inflated tree by letting mapBindings place the root and seven
 * id-mapped views in an eight-entry array. The private constructor casts each entry and passes
 * them to the superclass in its parameter order. No expressions are bound, so executeBindings only
 * resets the flags that invalidateAll sets.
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

public class MenuWheelBindingVariantImpl extends MenuWheelBinding {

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
    // Slots 1 to 7 come from this table and slot 0 is the root, giving the eight entries requested
    // below.
    sViewsWithIds.put(R.id.action_button, 7);
  }

  private long mDirtyFlags = -1L;

  public MenuWheelBindingVariantImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MenuWheelBindingVariantImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // The casts are in superclass order: titleText comes from slot 5, valueText from slot 6 and
    // actionButton from slot 7, the slots of title_text, value_text and action_button.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[4],
        (View) bindings[3], (ImageView) bindings[2],
        (MenuWheelView) bindings[1], (ImageButton) bindings[7],
        (TextView) bindings[5], (TextView) bindings[6]);
    // Clears the root's plain tag, after which setRootTag ties this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flags to 1 and schedules a pass; hasPendingBindings reports true until it runs.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (MenuWheelBindingVariantImpl.this) {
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
