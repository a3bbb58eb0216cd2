/*
 * Declares the view fields of the card layout and the static inflate entry points, while a
 * concrete subclass supplies the binding logic and setClickListener. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the same layout id. The returned object is the binding the
 * framework creates for that layout, cast to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardButtonBinding extends ViewDataBinding {
    // fields
    public final View root;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final ImageView secondIconImage;
    public final MaterialCardView card;
    public final Button actionButton;
    /**
     * Holds the listener last passed to setClickListener, and the subclass reads it when it
     * applies bindings.
     */
    protected View.OnClickListener m_clickListener;
    // initializer
    protected CardButtonBinding(Object bindingComponent, View rootView, int localFieldCount,
        View root, TextView titleText, ImageView iconImage, TextView subtitleText, ImageView secondIconImage,
        MaterialCardView card, Button actionButton
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.secondIconImage = secondIconImage;
        this.card = card;
        this.actionButton = actionButton;
    }

    /**
     * The shown subclass stores the value in m_clickListener, sets a dirty bit and requests a
     * rebind.
     */
    public abstract void setClickListener(View.OnClickListener value);

    // inflates

    public static CardButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static CardButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CardButtonBinding) ViewDataBinding.inflateInternal(inflater, 2131558530, root, attachToRoot, component);
    }

}
