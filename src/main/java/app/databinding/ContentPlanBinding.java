/*
 * Binds the plan screen. mapBindings fills a 17-slot array: slot 0 is the root CoordinatorLayout,
 * slot 1 a LinearLayout containing an included layout, slot 2 the binding built for that include,
 * and slots 3 to 16 views found by id. The included binding is registered as a child.
 * invalidateAll, executeBindings and hasPendingBindings each handle this binding's own flag and
 * then pass through to the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ContentPlanBinding extends PlanListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the same 17 slots as the mapped array. The call says the view in slot 1 contains
    // one include of list_item_plan_option, whose binding goes in slot 2 and whose layout resource
    // id is given last.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(1
        , new String[]{"list_item_plan_option"}
        , new int[]{2}
        , new int[]{2131558529});
    // The 14 id entries fill slots 3 to 16; slots 0 to 2 are the root, the include's parent and
    // the include's binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362202, 3);
    sViewsWithIds.put(2131362094, 4);
    sViewsWithIds.put(2131362997, 5);
    sViewsWithIds.put(2131362106, 6);
    sViewsWithIds.put(2131362724, 7);
    sViewsWithIds.put(2131363060, 8);
    sViewsWithIds.put(2131363059, 9);
    sViewsWithIds.put(2131362530, 10);
    sViewsWithIds.put(2131362783, 11);
    sViewsWithIds.put(2131363033, 12);
    sViewsWithIds.put(2131362214, 13);
    sViewsWithIds.put(2131362206, 14);
    sViewsWithIds.put(2131362746, 15);
    sViewsWithIds.put(2131362176, 16);
  }

  /**
   * The superclass constructor takes no root view, so it is kept here; the constructor uses it
   * only to clear its tag.
   */
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator;

  /**
   * All bits are set at first, so the binding reports pending work until its first pass.
   */
  private long mDirtyFlags = -1L;

  public ContentPlanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 17 is one more than the highest slot, 16, used by either the id map or the include.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ContentPlanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The one local field tracked is the included optionBinding.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageButton) bindings[16]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.Button) bindings[14]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.Button) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[15]
        , (android.widget.Button) bindings[11]
        , (android.widget.LinearLayout) bindings[1]
        , (ValueCardBinding) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[8]);
    // Slot 0 is the root; the superclass constructor has no parameter for it.
    this.rootCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootCoordinator.setTag(null);
    // Slot 1 is tagged because it holds the include, so its tag is cleared as well.
    this.optionsPanel.setTag(null);
    // Links the child to this binding as its container, so the child's rebind requests are routed
    // through this binding.
    setContainedBinding(optionBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    // The flags are cleared first, then the child's pending bindings run in the same pass.
    ViewDataBinding.executeBindingsOn(optionBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked after this binding's own flag and outside the lock; the screen is pending if either
    // part is.
    if (optionBinding.hasPendingBindings()) {
        return true;
    }
    return false;
}

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2 is bit 1. With the one local field counted in the constructor, bit 0 is left for that
        // field.
        mDirtyFlags = 2L;
    }
    // The child is invalidated before requestRebind, so the single scheduled pass covers both
    // bindings.
    optionBinding.invalidateAll();
    requestRebind();
  }

  }
