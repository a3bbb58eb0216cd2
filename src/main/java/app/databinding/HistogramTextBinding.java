/*
 * Concrete binding extending HistogramScreenBinding for a layout whose root is a LinearLayout.
 * mapBindings collects the inflated tree into a twenty-slot array, with the root in slot 0 and
 * nineteen id-mapped views in slots 1 to 19. The private constructor passes eighteen TextViews and
 * one HistogramView to the superclass in its parameter order. Rebind state is one dirty flag under
 * this object's lock: construction and invalidateAll set it and request a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HistogramTextBinding extends HistogramScreenBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Each id maps to a distinct slot from 1 to 19; a view whose id is missing from the layout
   * leaves its slot null, and that null is passed on to the superclass.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(2131362275, 1);
    viewsWithIds.put(2131362278, 2);
    viewsWithIds.put(2131362391, 3);
    viewsWithIds.put(2131362393, 4);
    viewsWithIds.put(2131362780, 5);
    viewsWithIds.put(2131362782, 6);
    viewsWithIds.put(2131362139, 7);
    viewsWithIds.put(2131362143, 8);
    viewsWithIds.put(2131362474, 9);
    viewsWithIds.put(2131362475, 10);
    viewsWithIds.put(2131362089, 11);
    viewsWithIds.put(2131362090, 12);
    viewsWithIds.put(2131362605, 13);
    viewsWithIds.put(2131362607, 14);
    viewsWithIds.put(2131362582, 15);
    viewsWithIds.put(2131362583, 16);
    viewsWithIds.put(2131362717, 17);
    viewsWithIds.put(2131362718, 18);
    viewsWithIds.put(2131362442, 19);
  }

  /**
   * Kept so the constructor can clear the root's tag after mapping.
   */
  private final LinearLayout rootLayout;

  /**
   * Starts nonzero, so hasPendingBindings is true until executeBindings first runs.
   */
  private long dirtyFlags = -1L;

  public HistogramTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
  }

  private HistogramTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: slots 11 and 12 come first,
    // the HistogramView from slot 19 is ninth, and slots 5 and 6 come last; moving a table entry
    // changes which field gets that view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.solvevia.toolbox.decibel.graphs.histogram.HistogramView) bindings[19]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers this binding on root so the library can retrieve it from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag; nothing here writes values into the views.
    synchronized(this) {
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
    // Any nonzero value marks a rebind as pending; requestRebind then schedules executeBindings.
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }
}
