/*
 * Concrete ItemLanguagePackBinding for a layout whose root is a LinearLayout, with a radio button,
 * a text view and a button mapped from the id table. mapBindings fills a four-slot array, and the
 * private constructor passes the button, text, radio button and root to the parent in that order.
 * It then clears the root tag, attaches itself to the root view and requests the first rebind.
 * dirtyFlags is the only state; executeBindings clears it and hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public class RadioOptionsBinding extends ItemLanguagePackBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(2131362500, 1);
        viewsWithIds.put(2131362472, 2);
        viewsWithIds.put(2131362262, 3);
    }

    public RadioOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds));
    }

    private RadioOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (Button) views[3], (TextView) views[2]
                , (RadioButton) views[1], (LinearLayout) views[0]);
        // rootLayout is the parent's field; its tag is cleared here so the root no longer carries
        // the tag mapBindings used to find slot 0.
        this.rootLayout.setTag(null);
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
