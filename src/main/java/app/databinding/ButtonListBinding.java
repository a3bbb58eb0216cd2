/*
 * Holds five views (a ConstraintLayout root, an action Button, an ImageView, a RecyclerView list
 * and an empty-state TextView) and offers inflate helpers for
 * R.layout.fragment_onboarding_select_language. Subclasses such as ButtonListDetailBinding find
 * the views and pass them to the protected constructor, which stores them unchanged. Callers use
 * inflate, whose three-argument form delegates with a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvevia.toolbox.R;

/**
 * Abstract base for the fragment_onboarding_select_language layout. The root field holds the
 * layout's own root view.
 */
public abstract class ButtonListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView icon;
    /**
     * Filled from the list_view id by ButtonListDetailBinding, so the field name does not follow
     * the id.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;

    /**
     * The root parameter is the layout's top ConstraintLayout. It is unrelated to the ViewGroup
     * named root that inflate takes.
     */
    protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , Button actionButton
        , ImageView icon
        , RecyclerView recyclerView
        , TextView emptyText
    ) {
        // Only the component, root view and observed-field count go to the base class; the views
        // are stored below.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.actionButton = actionButton;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;

    }
    /**
     * attachToRoot true adds the new view tree to the given ViewGroup. A null ViewGroup gives an
     * unattached view.
     */
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns the binding registered for this layout id, cast here to this
        // type.
        return (ButtonListBinding)inflateInternal(inflater, R.layout.fragment_onboarding_select_language, root, attachToRoot, bindingComponent);
    }
}
