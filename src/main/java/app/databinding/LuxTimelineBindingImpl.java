/*
 * Binds a timeline row whose root is a ConstraintLayout and whose one bound value is a click
 * listener. The constructor fills a seven-slot view array, hands six views to the parent class,
 * keeps the root and schedules a first pass. setClickListener and invalidateAll raise bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits and, if any is
 * set, puts the current listener on the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvevia.toolbox.zenderia.views.LuxTimelineView;

public class LuxTimelineBindingImpl extends LuxTimelineItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Maps a view id to its slot in the array from mapBindings; slot 0 is the root, so these six
    // ids fill slots 1 to 6.
    sViewsWithIds.put(2131362852, 1);
    sViewsWithIds.put(2131362646, 2);
    sViewsWithIds.put(2131362076, 3);
    sViewsWithIds.put(2131362226, 4);
    sViewsWithIds.put(2131362275, 5);
    sViewsWithIds.put(2131362442, 6);
  }

  // views
  private final ConstraintLayout mboundView0;

  public LuxTimelineBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LuxTimelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are chosen by slot, not by parameter order. A view of another type in a slot makes its
    // cast throw ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (LuxTimelineView) bindings[6]
        , (TextView) bindings[2]
        , (CheckBox) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setClickListener(View.OnClickListener listener) {
    this.clickListener = listener;
    // The flag is set under the lock because executeBindings() reads and clears it under the same
    // lock.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    // Mask 0x3 covers the listener bit 0x1 and the invalidate bit 0x2. A new binding holds 0x2,
    // and 0x2 & 0x3 = 2, so the root gets the current listener, which is null if none was set.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView0.setOnClickListener(clickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
