/*
 * Concrete binding extending ToolbarGuidelineBinding for a layout with a CoordinatorLayout root
 * that contains one included layout. mapBindings fills a seven-slot array: the root is in slot 0,
 * a ConstraintLayout in slot 1, the included layout's binding in slot 2 and id-mapped views in
 * slots 3 to 6. Its dirty flag and the included binding are kept in step. invalidateAll also
 * invalidates the child, executeBindings runs the child's bindings after clearing its own flag,
 * and hasPendingBindings is true if either the parent or the child has work pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarGuidelineIncludeBinding extends ToolbarGuidelineBinding {

  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;
  static {
    // Sized to the seven binding slots that mapBindings is asked for.
    includes = new ViewDataBinding.IncludedLayouts(7);
    // The view in slot 1 contains an include tagged "dialog_metronome_save", whose binding goes
    // into slot 2; its layout id matches the one TextInputEditBinding inflates, so slot 2 holds a
    // TextInputEditBinding.
    includes.setIncludes(
        1
        , new String[] {"dialog_metronome_save"}
        , new int[] {2}
        , new int[] {2131558458});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(2131362998, 3);
    viewsWithIds.put(2131362423, 4);
    viewsWithIds.put(2131362097, 5);
    viewsWithIds.put(2131362727, 6);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public ToolbarGuidelineIncludeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private ToolbarGuidelineIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1 here, unlike 0 in the other bindings; the slots are passed in
    // superclass order, e.g. the included binding from slot 2 comes fifth.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[5]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.widget.ImageButton) bindings[6]
        , (app.databinding.TextInputEditBinding) bindings[2]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
        );
    this.coordinator.setTag(null);
    // The ConstraintLayout in slot 1 is the view that holds the include, and its tag is cleared as
    // well.
    this.rootLayout = (ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    // Links the child binding to this one, so it follows this binding's lifecycle handling.
    setContainedBinding(dialogBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Runs the child's pending bindings after this binding's own flag is cleared, so one
    // executeBindings call brings both up to date.
    ViewDataBinding.executeBindingsOn(dialogBinding);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding also counts as pending for this binding.
    if (dialogBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks this binding dirty.
      dirtyFlags = 2;
    }
    // Invalidates the child first, so the rebind scheduled next also refreshes the included views.
    dialogBinding.invalidateAll();
    requestRebind();
  }
}
