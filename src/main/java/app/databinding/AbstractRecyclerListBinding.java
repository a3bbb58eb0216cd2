/*
 * Binds a layout's root ConstraintLayout, a button, an image, a label and a RecyclerView to final
 * typed fields, and inflates that layout on request.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerListBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Views arrive in this order from the subclass and are stored once.
     */
    protected AbstractRecyclerListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout root, Button actionButton, ImageView image,
        TextView label, RecyclerView recyclerView) {

        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.actionButton = actionButton;
        this.image = image;
        this.label = label;
        this.recyclerView = recyclerView;
    }

    public final ConstraintLayout root;

    public final Button actionButton;

    public final ImageView image;

    public final TextView label;

    public final RecyclerView recyclerView;

    /**
     * Forwards to the overload below with a null component.
     */
    public static AbstractRecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AbstractRecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding that inflateInternal builds for the layout resource; root is
        // attached only when attachToRoot is true.
        return inflateInternal(inflater, 2131558489, root, attachToRoot, component);
    }
}
