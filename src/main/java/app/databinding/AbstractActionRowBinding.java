/*
 * Binds the six views of one row layout to final typed fields and inflates that layout on request.
 * A subclass finds the views once and passes them to the protected constructor, so callers use the
 * fields instead of searching the view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractActionRowBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Arguments arrive in this fixed order from the subclass; each field is set here once and
     * never reassigned.
     */
    protected AbstractActionRowBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView leftIconImage, ImageView image128, Button rightButton,
        ConstraintLayout leftPanelRoot, TextView title, TextView titleText) {

        super(_bindingComponent, _root, _localFieldCount);
        this.leftIconImage = leftIconImage;
        this.image128 = image128;
        this.rightButton = rightButton;
        this.leftPanelRoot = leftPanelRoot;
        this.title = title;
        this.titleText = titleText;
    }

    public final ImageView leftIconImage;

    public final ImageView image128;

    public final Button rightButton;

    public final ConstraintLayout leftPanelRoot;

    public final TextView title;

    public final TextView titleText;

    /**
     * Shortcut for the overload below, passing null as the binding component.
     */
    public static AbstractActionRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AbstractActionRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout resource into root, attaching the result only when
        // attachToRoot is true, and returns the binding for that layout.
        return inflateInternal(inflater, 2131558515, root, attachToRoot, component);
    }
}
