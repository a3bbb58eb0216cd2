/*
 * Builds the concrete frequency-screen binding. mapBindings collects the root's view tree into a
 * 25-slot array, and the private constructor casts each slot into FragmentFrequencyBaseBinding's
 * fields. It then clears the root's plain tag, stores this binding on the root and calls
 * invalidateAll to schedule a first pass. executeBindings, hasPendingBindings and invalidateAll
 * only clear, read and set mDirtyFlags under a lock on this binding, since nothing else is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FragmentFrequencyBinding extends FragmentFrequencyBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Null: no included layouts, so no slot holds a child binding.
    sIncludes = null;

    // Its 24 entries map ids to slots 1 to 24; slot 0 is the root and has no entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362068, 1);
    sViewsWithIds.put(2131362998, 2);
    sViewsWithIds.put(2131362200, 3);
    sViewsWithIds.put(2131362701, 4);
    sViewsWithIds.put(2131362133, 5);
    sViewsWithIds.put(2131362477, 6);
    sViewsWithIds.put(2131362219, 7);
    sViewsWithIds.put(2131362142, 8);
    sViewsWithIds.put(2131362394, 9);
    sViewsWithIds.put(2131362875, 10);
    sViewsWithIds.put(2131362610, 11);
    sViewsWithIds.put(2131362136, 12);
    sViewsWithIds.put(2131362731, 13);
    sViewsWithIds.put(2131362598, 14);
    sViewsWithIds.put(2131362600, 15);
    sViewsWithIds.put(2131362599, 16);
    sViewsWithIds.put(2131362855, 17);
    sViewsWithIds.put(2131362428, 18);
    sViewsWithIds.put(2131362167, 19);
    sViewsWithIds.put(2131362854, 20);
    sViewsWithIds.put(2131362532, 21);
    sViewsWithIds.put(2131362531, 22);
    sViewsWithIds.put(2131362807, 23);
    sViewsWithIds.put(2131362478, 24);
  }

  /**
   * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public FragmentFrequencyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 25 slots: 24 id entries plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private FragmentFrequencyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the base constructor's parameters. The root from slot 0 is the
    // CoordinatorLayout, passed sixth as coordinator, and each slot from 0 to 24 appears once.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.Button) bindings[12]
        , (android.widget.Button) bindings[8]
        , (android.widget.ImageView) bindings[19]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (com.solvevia.toolbox.decibel.custom_views.FrequencyResponseView) bindings[9]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[24]
        , (android.widget.Button) bindings[22]
        , (android.view.View) bindings[21]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[16]
        , (com.google.android.material.slider.Slider) bindings[15]
        , (android.widget.ImageButton) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageButton) bindings[13]
        , (android.widget.Button) bindings[23]
        , (android.widget.Button) bindings[20]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[10]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]);
    // The root here is the CoordinatorLayout, so its plain tag is the one cleared.
    this.coordinator.setTag(null);
    // Stores this binding on the root view for later lookup by the runtime.
    setRootTag(root);
    // Called only after every field is assigned, because it schedules the first pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Synchronised with the writers, so the flag read here is the latest one set.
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
        mDirtyFlags = 1L;
    }
    // Runs outside the lock; requestRebind schedules executeBindings for later.
    requestRebind();
  }

  }
