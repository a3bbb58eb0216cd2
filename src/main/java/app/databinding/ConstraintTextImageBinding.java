/*
 * Concrete binding extending StatsPanelBinding for a layout with a ConstraintLayout root.
 * mapBindings turns the inflated tree into a twelve-slot array, with the root in slot 0 and eleven
 * id-mapped views in slots 1 to 11. The private constructor passes five ImageViews and six
 * TextViews to the superclass in its parameter order and keeps the root in rootLayout. Rebind
 * state is one dirty flag under this object's lock: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintTextImageBinding extends StatsPanelBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Each id gets a distinct slot from 1 to 11; a view whose id is not in the layout leaves its
   * slot null, and that null passes through the casts below.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(2131362789, 1);
    viewsWithIds.put(2131362764, 2);
    viewsWithIds.put(2131362765, 3);
    viewsWithIds.put(2131362766, 4);
    viewsWithIds.put(2131362767, 5);
    viewsWithIds.put(2131362768, 6);
    viewsWithIds.put(2131362787, 7);
    viewsWithIds.put(2131362788, 8);
    viewsWithIds.put(2131362729, 9);
    viewsWithIds.put(2131362395, 10);
    viewsWithIds.put(2131362411, 11);
  }

  /**
   * Held so the constructor can clear the root's tag; the superclass receives no root field.
   */
  private final ConstraintLayout rootLayout;

  /**
   * Nonzero from the start, so a rebind counts as pending until executeBindings first runs.
   */
  private long dirtyFlags = -1L;

  public ConstraintTextImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }

  private ConstraintTextImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order, not slot order: slots 10 and 11 go first, slot 9
    // third, and slot 1 last; each cast checks the slot holds the expected widget type.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on root so the library can find it again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag; there are no view values to apply here.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll and executeBindings write under, so a flag set
    // on another thread is seen.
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
