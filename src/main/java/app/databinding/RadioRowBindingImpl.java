/*
 * Builds a RadioRowBinding by letting mapBindings collect the root and two id-mapped views into
 * three slots, then casting them into the superclass fields. There are no expressions, so the
 * dirty flags only record whether the first rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvevia.toolbox.R;

public class RadioRowBindingImpl extends RadioRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_container, 1);
    sViewsWithIds.put(R.id.radio_button, 2);
  }

  private long mDirtyFlags = -1L;

  public RadioRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three entries: the root in slot 0 plus the two ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RadioRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0],
        (ImageView) bindings[2], (RadioButton) bindings[1]);
    // Clears the root's plain tag; setRootTag then records this binding on the root view.
    this.radioRow.setTag(null);
    setRootTag(root);
    // Schedules a first pass; hasPendingBindings stays true until executeBindings clears the
    // flags.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (RadioRowBindingImpl.this) {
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
