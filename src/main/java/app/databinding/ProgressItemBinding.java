/*
 * Base binding for an item layout with two TextViews, a CircularProgressIndicator, an ImageView, a
 * CheckBox and an ImageButton, each kept as a public final field. It also declares a protected
 * click listener field and an abstract setter, so a concrete subclass decides how the listener
 * reaches the views. The static inflate methods inflate the layout by id and return the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final CircularProgressIndicator progress;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageButton actionButton;

    /**
     * Nullable: stays null until a subclass's setClickListener stores a value.
     */
    @Nullable
    protected View.OnClickListener clickListener;

    /**
     * Four parameters are view types that differ from each other, but titleText and subtitleText
     * are both TextView, so their order must match what subclasses pass.
     */
    protected ProgressItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, CircularProgressIndicator progress, ImageView icon, CheckBox checkBox, ImageButton actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progress = progress;
        this.icon = icon;
        this.checkBox = checkBox;
        this.actionButton = actionButton;
    }

    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but null is passed on
        DataBindingUtil.getDefaultComponent();
        int i = 0 ^ 0;
        // Same path as the four-argument overload, with no component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the binding that inflateInternal produces for this layout id, typed through the
        // generic return.
        return ViewDataBinding.inflateInternal(inflater, 2131558535, root, attachToRoot, bindingComponent);
    }

    /**
     * Each concrete subclass must both store the listener and arrange for it to be bound.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
