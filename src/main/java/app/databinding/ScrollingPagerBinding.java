/*
 * Concrete ViewPagerScreenBinding for a screen with a coordinator root, app bar, toolbar, nested
 * scroll view, pager and many linear layouts. The public constructor asks mapBindings for 27
 * slots: slot 0 is the root and slots 1 to 26 come from the id table. The private constructor
 * casts each slot to the type the parent expects and passes them in the parent's parameter order,
 * then clears the root tag, attaches this binding to the root view and calls invalidateAll. After
 * that, dirtyFlags is the only state that changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class ScrollingPagerBinding extends ViewPagerScreenBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Holds 26 entries, one per slot from 1 to 26; the slot count passed to mapBindings must stay
     * at least one higher than the largest value here.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(2131362068, 1);
        viewsWithIds.put(2131362998, 2);
        viewsWithIds.put(2131362204, 3);
        viewsWithIds.put(2131362156, 4);
        viewsWithIds.put(2131362763, 5);
        viewsWithIds.put(2131362439, 6);
        viewsWithIds.put(2131362499, 7);
        viewsWithIds.put(2131362498, 8);
        viewsWithIds.put(2131362588, 9);
        viewsWithIds.put(2131362587, 10);
        viewsWithIds.put(2131362760, 11);
        viewsWithIds.put(2131362800, 12);
        viewsWithIds.put(2131362892, 13);
        viewsWithIds.put(2131362933, 14);
        viewsWithIds.put(2131362730, 15);
        viewsWithIds.put(2131362847, 16);
        viewsWithIds.put(2131362916, 17);
        viewsWithIds.put(2131362597, 18);
        viewsWithIds.put(2131362231, 19);
        viewsWithIds.put(2131362961, 20);
        viewsWithIds.put(2131362191, 21);
        viewsWithIds.put(2131362055, 22);
        viewsWithIds.put(2131362095, 23);
        viewsWithIds.put(2131362929, 24);
        viewsWithIds.put(2131362753, 25);
        viewsWithIds.put(2131362072, 26);
    }

    public ScrollingPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 27, includedLayouts, viewsWithIds));
    }

    private ScrollingPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // Arguments follow the parent's parameter order, not slot order: rootLayout receives
        // views[22], titleText views[26], coordinatorLayout views[0] and toolbar views[2], while
        // row1Layout through row13Layout take slots 9, 18, 15, 25, 11, 5, 12, 16, 13, 17, 24, 14
        // and 20. Moving a slot index here puts a view into a different public field with no
        // compile error when both have the same type.
        super(bindingComponent, view, 0, (LinearLayout) views[22], (AppBarLayout) views[1]
                , (TextView) views[26], (LinearLayout) views[23]
                , (ViewPager2) views[4], (LinearLayout) views[21]
                , (CoordinatorLayout) views[0], (NestedScrollView) views[3]
                , (LinearLayout) views[19], (LinearLayout) views[6]
                , (TextView) views[8], (LinearLayout) views[7]
                , (TextView) views[10], (LinearLayout) views[9]
                , (LinearLayout) views[18], (LinearLayout) views[15], (LinearLayout) views[25]
                , (LinearLayout) views[11], (LinearLayout) views[5]
                , (LinearLayout) views[12], (LinearLayout) views[16], (LinearLayout) views[13]
                , (LinearLayout) views[17], (LinearLayout) views[24]
                , (LinearLayout) views[14], (LinearLayout) views[20]
                , (MaterialToolbar) views[2]);
        // coordinatorLayout is the parent's field holding views[0], the root; its tag is cleared
        // once mapBindings has used it.
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
