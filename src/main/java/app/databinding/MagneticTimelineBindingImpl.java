/*
 * Connects a magnetic timeline row to its click handler, which is the only value it binds.
 * Construction maps the row's seven views by slot, gives six to MagneticTimelineBinding, keeps the
 * ConstraintLayout root and calls invalidateAll. setClickHandler stores the handler in
 * mClickHandler and sets bit 0x1. executeBindings clears the flags under the lock and sets the
 * handler on the root when bit 0x1 or 0x2 was raised.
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

import com.solvevia.toolbox.magnetometer.views.MagneticTimelineView;

public class MagneticTimelineBindingImpl extends MagneticTimelineBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362852, 1);
    sViewsWithIds.put(2131362646, 2);
    sViewsWithIds.put(2131362076, 3);
    sViewsWithIds.put(2131362226, 4);
    sViewsWithIds.put(2131362275, 5);
    sViewsWithIds.put(2131362442, 6);
  }

  // views
  private final ConstraintLayout mboundView0;

  public MagneticTimelineBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root in slot 0 and the six ids above in slots 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MagneticTimelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds, not this argument order, so a change to the id table needs the
    // matching cast moved too.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (MagneticTimelineView) bindings[6]
        , (TextView) bindings[2]
        , (CheckBox) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setClickHandler(View.OnClickListener clickHandler) {
    this.mClickHandler = clickHandler;
    // The bit is set under the lock so it cannot be lost against the read-and-clear in
    // executeBindings().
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
    View.OnClickListener clickHandler = this.mClickHandler;
    // Example: after setClickHandler on a fresh binding the flags are 0x2 | 0x1 = 0x3, and one
    // pass applies the handler once.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView0.setOnClickListener(clickHandler);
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
      // Plain assignment is enough, because bit 0x2 alone passes the 0x3 test in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickHandler
      flag 1 (0x2L): null
    flag mapping end*/
}
