/*
 * Builds the binding for the button and label layout: the library maps the tree into a 3-slot
 * array, slot 0 is kept privately as the ConstraintLayout, and slots 1 and 2 go to the parent as
 * the text view and the button. A dirty flag under this object's lock records whether a rebind is
 * pending; there are no expressions, so a rebind only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageButtonLabelBindingImpl extends ImageButtonLabelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids mapped to their slots in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    // The id on this line fills slot 1, handed on as titleText; the next one fills slot 2, handed
    // on as backButton.
    sViewsWithIds.put(2131362476, 1);
    sViewsWithIds.put(2131362176, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ImageButtonLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: index 0 plus the two listed ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ImageButtonLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed first because the parent's constructor takes the button before the text; a
    // cast that does not match the found view throws ClassCastException.
    super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (TextView) bindings[1]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The parent has no field for slot 0, so it is kept here; its tag is cleared before setRootTag
    // links root to this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The flag starts at -1, so this is true from construction until the first executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
