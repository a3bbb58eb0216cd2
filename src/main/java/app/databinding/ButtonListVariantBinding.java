/*
 * Declares the views of R.layout.fragment_onboarding_select_menu_type: a ConstraintLayout root, an
 * action Button, an ImageView, a RecyclerView and an empty-state TextView. It also provides
 * inflate helpers that return a binding of this type. A concrete subclass supplies the views
 * through the protected constructor, which only stores them.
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
 * Abstract base for fragment_onboarding_select_menu_type, with the same fields and order as
 * ButtonListBinding but a separate type.
 */
public abstract class ButtonListVariantBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;

    /**
     * Four of the five parameter types are distinct. However, Button extends TextView, so a
     * subclass that swaps actionButton and emptyText still compiles.
     */
    protected ButtonListVariantBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , Button actionButton
        , ImageView icon
        , RecyclerView recyclerView
        , TextView emptyText
    ) {
        // The base class receives only the component, root view and field count; the views are
        // assigned after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.actionButton = actionButton;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;

    }
    /**
     * Delegates to the four-argument form with a null binding component.
     */
    public static ButtonListVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ButtonListVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to this type, not to ButtonListBinding, even though the fields match.
        // The registered binding for this layout must therefore extend this class.
        return (ButtonListVariantBinding)inflateInternal(inflater, R.layout.fragment_onboarding_select_menu_type, root, attachToRoot, bindingComponent);
    }
}
