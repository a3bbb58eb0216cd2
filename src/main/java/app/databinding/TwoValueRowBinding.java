/*
 * Abstract binding for a row with a divider view and two text views, held in public final fields
 * set once by the constructor; inflate passes a fixed layout id to inflateInternal and casts the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class TwoValueRowBinding extends androidx.databinding.ViewDataBinding {

    public final View dividerView;

    public final TextView titleView;

    public final TextView valueView;

    protected TwoValueRowBinding(Object obj, View view, int localFieldCount, View view2, TextView textView, TextView textView2) {
        super(obj, view, localFieldCount);
        this.dividerView = view2;
        this.titleView = textView;
        this.valueView = textView2;
    }

    /**
     * attachToParent is passed through unchanged, so with false the caller must add the returned
     * root to viewGroup.
     */
    public static TwoValueRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    /**
     * The cast throws ClassCastException if the layout's binding class is outside this hierarchy.
     */
    public static TwoValueRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (TwoValueRowBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, 2131558525, viewGroup, attachToParent, obj);
    }
}
