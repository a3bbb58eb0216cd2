/*
 * Holds a title, a divider view and a subtitle from one layout and inflates the concrete binding
 * through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class SimpleTextBinding extends androidx.databinding.ViewDataBinding {

    public final TextView title;
    public final View divider;
    public final TextView subtitle;

    protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , View divider
        , TextView subtitle
    ) {
        // Subclasses must pass views in this parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.divider = divider;
        this.subtitle = subtitle;
    }

    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the layout id yields a binding of another type.
        return (SimpleTextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558532, root, attachToRoot, component);
    }
}
