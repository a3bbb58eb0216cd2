/*
 * Fills TwoTextBinding2's title and subtitle fields from the drawer navigation header layout.
 * mapBindings places the root at slot 0 and the two TextViews at slots 1 and 2. The constructor
 * keeps the root itself, clears its tag, attaches the binding to the root and marks it dirty,
 * while the parent holds only the two texts.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvevia.toolbox.R;

/**
 * Concrete drawer_navigation_header binding. The root LinearLayout is kept in a private field, not
 * a parent field.
 */
public class TwoTextCardBinding extends TwoTextBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_view, 1);
        // subtitle_view takes slot 2, the parent's second argument.
        sViewsWithIds.put(R.id.subtitle_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TwoTextCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus title_view and subtitle_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TwoTextCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are passed in table order, title then subtitle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Set after super returns, because this field belongs to the subclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Follows the mDirtyFlags initializer, so 0x1 is the first value hasPendingBindings sees.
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
            // Nothing is bound, so resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
