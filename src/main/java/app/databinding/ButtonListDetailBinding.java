/*
 * Fills ButtonListBinding's fields for the onboarding list layout. mapBindings walks the inflated
 * tree using the id table and returns a five-slot array, and the private constructor casts each
 * slot into the parent's parameter order. It binds no variables, so its rebind pass only clears
 * the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvevia.toolbox.R;

/**
 * Concrete fragment_onboarding_select_language binding. The ConstraintLayout at slot 0 is the root.
 */
public class ButtonListDetailBinding extends ButtonListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.empty_text, 3);
        // list_view lands in slot 4 and becomes the parent's recyclerView field.
        sViewsWithIds.put(R.id.list_view, 4);
    }

    public ButtonListDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus ids 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonListDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is root, button, icon, list, text, so the slots are read as 0, 2, 1,
        // 4, 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // this.root is the parent's ConstraintLayout field from slot 0. The unqualified root on
        // the next line is this constructor's View parameter.
        this.root.setTag(null);
        setRootTag(root);
        // Placed after super returns, so the dirty flag already holds its initial value and the
        // 0x1 written here stands.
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
            // No expressions exist, so the flag reset is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
