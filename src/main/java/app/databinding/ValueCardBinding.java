/*
 * Declares the views of a value card layout, a root ConstraintLayout and four TextViews, plus the
 * click listener that a subclass such as ReadingCardBinding applies to root. Inflation goes
 * through ViewDataBinding.inflateInternal with this layout's id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ValueCardBinding extends ViewDataBinding {
    // fields
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView unitText;
    /**
     * Written by the subclass's setClickListener and read in its executeBindings, this field is
     * null until set.
     */
    protected View.OnClickListener m_clickListener;
    // initializer
    protected ValueCardBinding(Object bindingComponent, View rootView, int localFieldCount,
        ConstraintLayout root, TextView titleText, TextView subtitleText, TextView valueText, TextView unitText
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    /**
     * ReadingCardBinding implements this by storing the value and scheduling a rebind rather than
     * touching the view directly.
     */
    public abstract void setClickListener(View.OnClickListener value);

    // inflates

    public static ValueCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ValueCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ValueCardBinding) ViewDataBinding.inflateInternal(inflater, 2131558529, root, attachToRoot, component);
    }

}
