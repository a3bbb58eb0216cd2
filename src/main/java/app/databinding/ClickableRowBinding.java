/*
 * Binds a row layout of seven mapped views and holds one variable, a click listener, that is
 * applied to the row's root layout. setClickListener stores the listener, sets dirty bit 1 and
 * requests a rebind. executeBindings later swaps the flags out under the lock and puts the
 * listener on the root when either the listener bit or the full-invalidate bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.solvevia.toolbox.R;

public class ClickableRowBinding extends ProgressItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress_bar, 1);
    sViewsWithIds.put(R.id.diagnostic_description, 2);
    sViewsWithIds.put(R.id.diagnostic_message, 3);
    sViewsWithIds.put(R.id.diagnostic_status, 4);
    sViewsWithIds.put(R.id.done, 5);
    sViewsWithIds.put(R.id.progress_bar_static, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 1 marks a changed listener and bit 2 a full rebind; the constructor's invalidateAll
   * replaces the initial -1 with 2.
   */
  private long mDirtyFlags = -1L;

  public ClickableRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven entries: the root in slot 0 plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ClickableRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2],
        (CircularProgressIndicator) bindings[6], (ImageView) bindings[4],
        (CheckBox) bindings[1], (ImageButton) bindings[5]);
    // The root is kept in its own field because it is the view that receives the click listener.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setClickListener(@Nullable OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // OR keeps a pending full-invalidate bit instead of overwriting it.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (ClickableRowBinding.this) {
      // Reading and clearing the flags in one locked step means a listener set after this point
      // leaves a fresh bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OnClickListener clickListener = this.clickListener;

    // Mask 3 covers both bits: after setClickListener the flags are 1 and 1 & 3 = 1, after
    // invalidateAll they are 2 and 2 & 3 = 2, so either path sets the listener, which may be null.
    if ((dirtyFlags & 3) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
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
      // Assigning drops any pending bit 1, but bit 2 alone still makes executeBindings reapply the
      // listener.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
}
