/*
 * Holds typed references to the seven views of one inflated layout (four text views plus a caption
 * and note, an icon and a check box) and offers static inflate helpers that build an instance
 * through ViewDataBinding.inflateInternal. Concrete subclasses supply the views to the constructor
 * and decide what setClickHandler does with the listener.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class CheckableTextBinding extends androidx.databinding.ViewDataBinding {

    public final TextView title;
    public final TextView subtitle;
    public final TextView label;
    public final ImageView icon;
    public final CheckBox checkBox;
    public final TextView caption;
    public final TextView note;
    /**
     * Protected so subclass binding code can store and read the listener; it stays null until a
     * subclass assigns it.
     */
    protected View.OnClickListener clickListener;

    protected CheckableTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , TextView subtitle
        , TextView label
        , ImageView icon
        , CheckBox checkBox
        , TextView caption
        , TextView note
    ) {
        // Fields are assigned in parameter order, so a subclass must pass its views in exactly
        // this order or each field gets the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.icon = icon;
        this.checkBox = checkBox;
        this.caption = caption;
        this.note = note;
    }
    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);

    public static CheckableTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static CheckableTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the layout id inflates to a binding derived from
        // CheckableTextBinding; otherwise it throws ClassCastException.
        return (CheckableTextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558533, root, attachToRoot, component);
    }
}
