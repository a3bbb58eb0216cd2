/*
 * Maps the spirit level layout's views into DrawerMainBinding. A fifteen-entry id table assigns
 * slots 1 to 15, mapBindings fills a sixteen-slot array with the root at 0, and the private
 * constructor reorders the slots into the parent's parameter order. The constructor then clears
 * the root tag, stores the binding on the root and marks it dirty. With no bound variables,
 * executeBindings only resets that mark.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvevia.toolbox.R;

/**
 * Concrete fragment_spirit_level binding. The DrawerLayout at slot 0 is the root, and all 15 other
 * slots fill parent fields.
 */
public class DrawerMainDetailBinding extends DrawerMainBinding  {

    /**
     * A null value means mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coordinator, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        // icon_view at slot 4 becomes the parent's first argument, the plain View named scrim.
        sViewsWithIds.put(R.id.icon_view, 4);
        sViewsWithIds.put(R.id.back_icon, 5);
        sViewsWithIds.put(R.id.close_icon, 6);
        sViewsWithIds.put(R.id.menu_icon, 7);
        sViewsWithIds.put(R.id.help_icon, 8);
        sViewsWithIds.put(R.id.logo, 9);
        sViewsWithIds.put(R.id.header, 10);
        sViewsWithIds.put(R.id.footer, 11);
        sViewsWithIds.put(R.id.bottom_bar, 12);
        // bottom_bar_title and bottom_bar_button become the parent's titleView and actionButton.
        sViewsWithIds.put(R.id.bottom_bar_title, 13);
        sViewsWithIds.put(R.id.bottom_bar_button, 14);
        sViewsWithIds.put(R.id.navigation, 15);
    }

    public DrawerMainDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, one more than the highest index, 15, in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DrawerMainDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reading the arguments in order gives slots 4, 5, 7, 1, 3, 9, 10, 11, 6, 0, 15, 12, 14,
        // 13, 2, 8, so each slot from 0 to 15 is used exactly once.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (android.widget.ImageView) bindings[8]
            );
        // drawer holds slot 0, the root; its plain tag is cleared after mapping has read it.
        this.drawer.setTag(null);
        setRootTag(root);
        // Comes after the mDirtyFlags initializer has run, so the flag ends at 0x1 rather than all
        // bits set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind in the base class, which later runs executeBindings.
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
            // Clearing the flag is the whole rebind, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
