/*
 * Fills the view fields of DecibelMeterBinding from one pass over the root's view tree.
 * mapBindings returns a 42-slot array, and the private constructor casts every slot into the
 * superclass constructor. The root is then tagged with this binding and a rebind is requested. No
 * variables or expressions are bound, so the only state is mDirtyFlags: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, all under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the decibel meter layout (fragment_decibel); all views are looked up once at
 * construction and exposed as final fields by the base class.
 */
public class ActivityMainBinding extends DecibelMeterBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Null: this layout contributes no included bindings to mapBindings.
    sIncludes = null;

    // Id-to-slot map for mapBindings. Its 41 entries fill slots 1 to 41, and slot 0 is left for
    // the root, which has no id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362198, 1);
    sViewsWithIds.put(2131362998, 2);
    sViewsWithIds.put(2131362423, 3);
    sViewsWithIds.put(2131362097, 4);
    sViewsWithIds.put(2131362814, 5);
    sViewsWithIds.put(2131362539, 6);
    sViewsWithIds.put(2131362113, 7);
    sViewsWithIds.put(2131362114, 8);
    sViewsWithIds.put(2131362476, 9);
    sViewsWithIds.put(2131362091, 10);
    sViewsWithIds.put(2131362089, 11);
    sViewsWithIds.put(2131362584, 12);
    sViewsWithIds.put(2131362582, 13);
    sViewsWithIds.put(2131362778, 14);
    sViewsWithIds.put(2131362603, 15);
    sViewsWithIds.put(2131362604, 16);
    sViewsWithIds.put(2131362402, 17);
    sViewsWithIds.put(2131362275, 18);
    sViewsWithIds.put(2131362403, 19);
    sViewsWithIds.put(2131362803, 20);
    sViewsWithIds.put(2131362805, 21);
    sViewsWithIds.put(2131362804, 22);
    sViewsWithIds.put(2131362223, 23);
    sViewsWithIds.put(2131362225, 24);
    sViewsWithIds.put(2131362224, 25);
    sViewsWithIds.put(2131362906, 26);
    sViewsWithIds.put(2131362907, 27);
    sViewsWithIds.put(2131362806, 28);
    sViewsWithIds.put(2131362930, 29);
    sViewsWithIds.put(2131362138, 30);
    sViewsWithIds.put(2131362390, 31);
    sViewsWithIds.put(2131363028, 32);
    sViewsWithIds.put(2131363027, 33);
    sViewsWithIds.put(2131363026, 34);
    sViewsWithIds.put(2131362415, 35);
    sViewsWithIds.put(2131362601, 36);
    sViewsWithIds.put(2131362412, 37);
    sViewsWithIds.put(2131362815, 38);
    sViewsWithIds.put(2131362665, 39);
    sViewsWithIds.put(2131362745, 40);
    sViewsWithIds.put(2131362586, 41);
  }

  /**
   * All bits are set at first, so the binding counts as pending from construction; invalidateAll
   * then sets it to 1 and executeBindings to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivityMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 42 is one more than the largest slot in sViewsWithIds (41), giving room for the root at slot
    // 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
  }

  private ActivityMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so the slot numbers jump
    // around; each slot from 0 to 41 appears exactly once. Each cast, including those to
    // GaugeMinMaxView, ScaleChartView and SeekArc, throws ClassCastException here if the layout
    // holds a different view type in that slot.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[8]
        , (android.widget.ImageButton) bindings[30]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (android.widget.ImageButton) bindings[23]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageButton) bindings[31]
        , (com.solvevia.toolbox.decibel.custom_views.GaugeMinMaxView) bindings[17]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.Button) bindings[37]
        , (com.google.android.material.tabs.TabLayout) bindings[35]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (com.google.android.material.navigation.NavigationView) bindings[41]
        , (android.widget.TextView) bindings[36]
        , (android.widget.ImageView) bindings[15]
        , (android.view.View) bindings[16]
        , (android.widget.ImageButton) bindings[39]
        , (android.widget.ImageButton) bindings[40]
        , (android.widget.ImageButton) bindings[14]
        , (android.widget.ImageButton) bindings[20]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.TextView) bindings[28]
        , (com.solvevia.toolbox.decibel.custom_views.ScaleChartView) bindings[5]
        , (android.widget.Button) bindings[38]
        , (android.widget.ImageButton) bindings[26]
        , (com.triggertrap.seekarc.SeekArc) bindings[27]
        , (android.widget.ImageButton) bindings[29]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[34]
        , (android.view.View) bindings[33]
        , (android.view.View) bindings[32]);
    // Slot 0 is the root DrawerLayout; its plain tag, which mapBindings used to find it, is
    // cleared.
    this.drawerLayout.setTag(null);
    // Stores this binding on the root view so the data-binding runtime can find it again from that
    // view.
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass, which has nothing to bind beyond
    // clearing the flag.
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
    // Synchronised with the writers, so a flag set by invalidateAll on another thread is seen
    // here.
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
    // Called once the lock is released; the pass it schedules runs executeBindings later rather
    // than here.
    requestRebind();
  }

  }
