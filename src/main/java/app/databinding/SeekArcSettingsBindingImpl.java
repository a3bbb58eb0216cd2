/*
 * Wraps an inflated settings tree as a SeekArcSettingsBinding: the public constructor has the data
 * binding library sort the views into 25 slots by id, and the private constructor casts slot 0 and
 * the twenty-four listed slots into the parent's twenty-five view parameters. Because no
 * expressions are bound, the only state is a dirty flag under this object's lock: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.triggertrap.seekarc.SeekArc;

public class SeekArcSettingsBindingImpl extends SeekArcSettingsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids mapped to their slots in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot indexes here are positions in the array cast below; e.g. the id on this line fills slot
    // 1, cast to MaterialToolbar and passed as toolbar, and the last id fills slot 24, passed
    // third as actionButton.
    sViewsWithIds.put(2131362998, 1);
    sViewsWithIds.put(2131362423, 2);
    sViewsWithIds.put(2131362097, 3);
    sViewsWithIds.put(2131362915, 4);
    sViewsWithIds.put(2131363031, 5);
    sViewsWithIds.put(2131362755, 6);
    sViewsWithIds.put(2131362985, 7);
    sViewsWithIds.put(2131362315, 8);
    sViewsWithIds.put(2131362316, 9);
    sViewsWithIds.put(2131362449, 10);
    sViewsWithIds.put(2131362448, 11);
    sViewsWithIds.put(2131362612, 12);
    sViewsWithIds.put(2131362611, 13);
    sViewsWithIds.put(2131362837, 14);
    sViewsWithIds.put(2131362836, 15);
    sViewsWithIds.put(2131362276, 16);
    sViewsWithIds.put(2131362277, 17);
    sViewsWithIds.put(2131362993, 18);
    sViewsWithIds.put(2131362763, 19);
    sViewsWithIds.put(2131362992, 20);
    sViewsWithIds.put(2131362046, 21);
    sViewsWithIds.put(2131362990, 22);
    sViewsWithIds.put(2131362728, 23);
    sViewsWithIds.put(2131362153, 24);
  }

  // dirty flag
  private long mDirtyFlags = -1L;

  public SeekArcSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 slots: index 0 plus the listed slots 1 to 24.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private SeekArcSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 becomes rootLayout; slot 21 is passed first because bottomLayout leads the parent's
    // parameter list. A cast that does not match the found view throws ClassCastException.
    super(bindingComponent, root, 0
            , (LinearLayout) bindings[21]
            , (View) bindings[3]
            , (Button) bindings[24]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[16]
            , (RecyclerView) bindings[17]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (Guideline) bindings[2]
            , (TextView) bindings[11]
            , (NumberPicker) bindings[10]
            , (TextView) bindings[13]
            , (NumberPicker) bindings[12]
            , (ImageButton) bindings[23]
            , (SeekArc) bindings[6]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[15]
            , (NumberPicker) bindings[14]
            , (ImageView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[22]
            , (TextInputEditText) bindings[20]
            , (LinearLayout) bindings[18]
            , (MaterialToolbar) bindings[1]
            , (ImageView) bindings[5]
    );
    // rootLayout is slot 0, so its tag is cleared once mapping is done, before setRootTag ties
    // root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and makes the first rebind request.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With nothing to evaluate, a rebind just clears the flag.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The flag starts at -1, so this is true from construction until executeBindings first runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Set under the lock; requestRebind is called after releasing it.
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
