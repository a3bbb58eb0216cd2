/*
 * Connects the views of a fragment screen to the typed fields of HistogramBinding. The static
 * table maps each view resource id to a slot. mapBindings walks the root and fills a 22-slot
 * array, and the private constructor casts every slot and passes it up in the order the superclass
 * constructor declares. invalidateAll, hasPendingBindings and executeBindings share one dirty-flag
 * word under a lock on this object; with no bound variables, executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentDecibelRecordingDetailBinding extends HistogramBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots; slot 0 has no entry because the constructor reads the root view
     * straight from bindings[0].
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362068, 1);
        sViewsWithIds.put(2131362998, 2);
        sViewsWithIds.put(2131362645, 3);
        sViewsWithIds.put(2131362275, 4);
        sViewsWithIds.put(2131362984, 5);
        sViewsWithIds.put(2131362087, 6);
        sViewsWithIds.put(2131362535, 7);
        sViewsWithIds.put(2131362242, 8);
        sViewsWithIds.put(2131362675, 9);
        sViewsWithIds.put(2131362442, 10);
        sViewsWithIds.put(2131362080, 11);
        sViewsWithIds.put(2131362079, 12);
        sViewsWithIds.put(2131362906, 13);
        sViewsWithIds.put(2131362081, 14);
        sViewsWithIds.put(2131362391, 15);
        sViewsWithIds.put(2131362780, 16);
        sViewsWithIds.put(2131362139, 17);
        sViewsWithIds.put(2131362089, 18);
        sViewsWithIds.put(2131362605, 19);
        sViewsWithIds.put(2131362582, 20);
        sViewsWithIds.put(2131362717, 21);
    }

    public FragmentDecibelRecordingDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 22 is the array length: slot 0 plus entries 1 through 21 above, so adding a view
        // needs both a table entry and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentDecibelRecordingDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 means no observable fields are tracked. The casts follow the superclass
        // parameter order, not slot order, so bindings[12] becomes buttonOneLabel and bindings[11]
        // becomes histogramSeekBar.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (com.solvevia.toolbox.decibel.graphs.histogram.HistogramView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        );
        // viewGroupHistogram is bindings[0], the root; its tag is cleared before setRootTag stores
        // this binding on the root view.
        this.viewGroupHistogram.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
