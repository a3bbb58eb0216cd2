/*
 * Binds six views of a row layout to final typed fields and inflates that layout on demand. The
 * views are two text views, an image, a ConstraintLayout, a button and a guideline.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public abstract class AbstractFooterRowBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The subclass supplies the views in parameter order. menuButton is typed as ConstraintLayout,
     * not Button, so it is handled through View methods.
     */
    protected AbstractFooterRowBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView bottomText, ImageView iconImage,
        ConstraintLayout menuButton, Button settingsButton, Guideline guideline,
        TextView text) {

        super(_bindingComponent, _root, _localFieldCount);
        this.bottomText = bottomText;
        this.iconImage = iconImage;
        this.menuButton = menuButton;
        this.settingsButton = settingsButton;
        this.guideline = guideline;
        this.text = text;
    }

    public final TextView bottomText;

    public final ImageView iconImage;

    public final ConstraintLayout menuButton;

    public final Button settingsButton;

    public final Guideline guideline;

    public final TextView text;

    /**
     * Forwards to the overload below with a null component.
     */
    public static AbstractFooterRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AbstractFooterRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding that inflateInternal creates for the layout resource, attached to
        // root only if attachToRoot is true.
        return inflateInternal(inflater, 2131558490, root, attachToRoot, component);
    }
}
