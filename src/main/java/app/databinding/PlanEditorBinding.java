/*
 * Concrete binding for a plan layout that embeds one included child binding. mapBindings fills a
 * 17-slot array in which slot 1 is the view hosting the include and slot 2 is the child's binding.
 * The private constructor passes the slots to PlanListBinding, keeps the CoordinatorLayout root
 * privately and adopts the child with setContainedBinding. From then on, invalidation, the pending
 * check and each binding pass on this object also reach the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class PlanEditorBinding extends PlanListBinding {
    private static final ViewDataBinding.IncludedLayouts mIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 (value 2) is set by invalidateAll(). The value -1 marks everything dirty, and all
     * access is under this object's lock.
     */
    private long mDirtyFlags;
    private final CoordinatorLayout mRoot;
    
    static {
        (mIncludes = new ViewDataBinding.IncludedLayouts(17)).setIncludes(1, new String[] { "list_item_plan_option" }, new int[] { 2 }, new int[] { 2131558529 });
        (sViewsWithIds = new SparseIntArray()).put(2131362202, 3);
        // Ids start at slot 3 because slots 0 to 2 are the root, the include host and the included
        // binding, none of which needs an id entry.
        PlanEditorBinding.sViewsWithIds.put(2131362094, 4);
        PlanEditorBinding.sViewsWithIds.put(2131362997, 5);
        PlanEditorBinding.sViewsWithIds.put(2131362106, 6);
        PlanEditorBinding.sViewsWithIds.put(2131362724, 7);
        PlanEditorBinding.sViewsWithIds.put(2131363060, 8);
        PlanEditorBinding.sViewsWithIds.put(2131363059, 9);
        PlanEditorBinding.sViewsWithIds.put(2131362530, 10);
        PlanEditorBinding.sViewsWithIds.put(2131362783, 11);
        PlanEditorBinding.sViewsWithIds.put(2131363033, 12);
        PlanEditorBinding.sViewsWithIds.put(2131362214, 13);
        PlanEditorBinding.sViewsWithIds.put(2131362206, 14);
        PlanEditorBinding.sViewsWithIds.put(2131362746, 15);
        PlanEditorBinding.sViewsWithIds.put(2131362176, 16);
    }
    
    public PlanEditorBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, PlanEditorBinding.mIncludes, PlanEditorBinding.sViewsWithIds));
    }
    
    private PlanEditorBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Passes 1 as the local field count, where the other bindings in this package pass 0.
        super(bindingComponent, view, 1, (ImageView)array[4], (LinearLayout)array[6], (ImageButton)array[16], (NestedScrollView)array[3], (Button)array[14], (LinearLayout)array[13], (Button)array[10], (RecyclerView)array[7], (TextView)array[15], (Button)array[11], (LinearLayout)array[1], (ValueCardBinding)array[2], (TextView)array[5], (TextView)array[12], (RecyclerView)array[9], (TextView)array[8]);
        this.mDirtyFlags = -1L;
        this.mRoot = (CoordinatorLayout)array[0];
        this.mRoot.setTag((Object)null);
        this.optionsPanel.setTag((Object)null);
        // Makes this binding the child's container, so a rebind request from the child is
        // forwarded here rather than scheduled on its own.
        this.setContainedBinding(this.optionBinding);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings after this object's bits are cleared, so one pass
        // covers both.
        ViewDataBinding.executeBindingsOn(this.optionBinding);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The child is queried only after the lock is released, so this object's lock is never
        // held while calling into the child.
        if (this.optionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 sets bit 1. The child is also marked dirty before requestRebind() runs.
            this.mDirtyFlags = 2L;
        }
        // Through setContainedBinding, the child's rebind request comes back to this object, and
        // the call below then schedules the shared pass.
        this.optionBinding.invalidateAll();
        this.requestRebind();
    }
}
