/*
 * Creates the settings binding from an inflated tree: the public constructor has the data binding
 * library collect 19 slots by view id, and the private constructor keeps slot 0 privately as a
 * NestedScrollView and casts the other eighteen into the parent's view parameters. No expressions
 * are bound, so each rebind only resets a dirty flag that invalidateAll raises and
 * hasPendingBindings reads under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public class NumberPickerSettingsBindingImpl extends NumberPickerSettingsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids mapped to their slots in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here are indexes into the array the constructor casts from; e.g. the id put at
    // slot 5 becomes hoursPicker and the one at slot 9 becomes secondsPicker.
    sViewsWithIds.put(2131362423, 1);
    sViewsWithIds.put(2131362097, 2);
    sViewsWithIds.put(2131362991, 3);
    sViewsWithIds.put(2131363031, 4);
    sViewsWithIds.put(2131362449, 5);
    sViewsWithIds.put(2131362448, 6);
    sViewsWithIds.put(2131362612, 7);
    sViewsWithIds.put(2131362611, 8);
    sViewsWithIds.put(2131362837, 9);
    sViewsWithIds.put(2131362836, 10);
    sViewsWithIds.put(2131362276, 11);
    sViewsWithIds.put(2131362277, 12);
    sViewsWithIds.put(2131362993, 13);
    sViewsWithIds.put(2131362647, 14);
    sViewsWithIds.put(2131362992, 15);
    sViewsWithIds.put(2131362046, 16);
    sViewsWithIds.put(2131362990, 17);
    sViewsWithIds.put(2131362904, 18);
  }

  // views
  @NonNull
  private final NestedScrollView mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public NumberPickerSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 covers slot 0 plus the eighteen listed slots 1 to 18.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private NumberPickerSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view found in its slot, or a ClassCastException ends construction;
    // slot 16 comes first because bottomLayout is the parent's first view parameter.
    super(bindingComponent, root, 0
            , (LinearLayout) bindings[16]
            , (View) bindings[2]
            , (TextView) bindings[11]
            , (RecyclerView) bindings[12]
            , (Guideline) bindings[1]
            , (TextView) bindings[6]
            , (NumberPicker) bindings[5]
            , (TextView) bindings[8]
            , (NumberPicker) bindings[7]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[10]
            , (NumberPicker) bindings[9]
            , (Button) bindings[18]
            , (TextView) bindings[17]
            , (ImageView) bindings[3]
            , (TextInputEditText) bindings[15]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[4]
    );
    // Slot 0 has no id entry above and no field in the parent, so only this class keeps it; its
    // tag is cleared before setRootTag links root to this binding.
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and requests the first rebind.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole rebind, as nothing is bound.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction, since the flag starts at -1, until the first executeBindings.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Written under the lock; the rebind is requested only after the lock is released.
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
