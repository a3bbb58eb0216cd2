/*
 * Concrete binding extending MetronomeControlsBinding for a layout with a ConstraintLayout root.
 * mapBindings gathers the inflated tree into a seventeen-slot array, with the root in slot 0 and
 * sixteen id-mapped views in slots 1 to 16. The private constructor casts each slot to the widget
 * type the superclass expects and passes the slots in its parameter order. One dirty flag under
 * this object's lock tracks pending rebinds: construction and invalidateAll set it,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MetronomeBeatsBinding extends MetronomeControlsBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slot numbers here decide which superclass field each view lands in; e.g. the id in slot 6 is
   * passed before slot 5, so swapping those two entries would swap the two ImageButton fields they
   * feed.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(2131362099, 1);
    viewsWithIds.put(2131362100, 2);
    viewsWithIds.put(2131362101, 3);
    viewsWithIds.put(2131362671, 4);
    viewsWithIds.put(2131362673, 5);
    viewsWithIds.put(2131362672, 6);
    viewsWithIds.put(2131362988, 7);
    viewsWithIds.put(2131362987, 8);
    viewsWithIds.put(2131362102, 9);
    viewsWithIds.put(2131362858, 10);
    viewsWithIds.put(2131362674, 11);
    viewsWithIds.put(2131362923, 12);
    viewsWithIds.put(2131362921, 13);
    viewsWithIds.put(2131362922, 14);
    viewsWithIds.put(2131362919, 15);
    viewsWithIds.put(2131362924, 16);
  }

  /**
   * Held only so its tag can be cleared in the constructor.
   */
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public MetronomeBeatsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
  }

  private MetronomeBeatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order differs from slot order: slot 9 is fourth, tapButton takes slot 6 and resetButton slot
    // 5, the BeatsView comes from slot 15 and the ChipGroup from slot 16; slots 13 and 14 are cast
    // to plain View.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (com.solvevia.toolbox.metronome.views.BeatsView) bindings[15]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (com.google.android.material.chip.ChipGroup) bindings[16]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the layout tag on the root before setRootTag stores this binding on the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts the first rebind cycle so pending state is consistent with dirtyFlags.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag; this class pushes no values into the views.
      dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    // Holds the lock while reading, matching the writes in invalidateAll and executeBindings.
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
