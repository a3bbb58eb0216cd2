/*
 * Concrete binding extending TextInputEditBinding for a layout whose root is a LinearLayout.
 * mapBindings gathers the tree into a five-slot array, with the root in slot 0 and four id-mapped
 * views in slots 1 to 4, and the private constructor passes them to the superclass. One dirty flag
 * under this object's lock tracks pending rebinds: invalidateAll sets it, executeBindings clears
 * it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextInputLinearBinding extends TextInputEditBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Each id maps to a distinct slot from 1 to 4, which the constructor below reads back by index.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(2131362645, 1);
    viewsWithIds.put(2131362959, 2);
    viewsWithIds.put(2131362988, 3);
    viewsWithIds.put(2131362923, 4);
  }

  /**
   * Kept so the constructor can clear the root's tag after mapping.
   */
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public TextInputLinearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private TextInputLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order differs from slot order: firstText receives slot 4, secondText slot 2 and thirdText
    // slot 3.
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag before setRootTag stores this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so a parent that includes this binding sees
    // it as pending.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag; nothing is written to the views.
      dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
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
