/*
 * Declares the percent TextView and CircularProgressIndicator of R.layout.fragment_splash, and
 * inflates that layout into a binding. A concrete subclass such as ProgressCardBinding locates
 * both views and passes them to the protected constructor in text-then-indicator order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.solvevia.toolbox.R;

/**
 * Abstract base for the fragment_splash layout, made of a circular indicator and a percent text.
 */
public abstract class ProgressLabelBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView percentLabel;
    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * Stores both views as given, with no null check. ProgressCardBinding passes slot 2 then slot
     * 1 here.
     */
    protected ProgressLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView percentLabel
        , CircularProgressIndicator progressIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.percentLabel = percentLabel;
        this.progressIndicator = progressIndicator;

    }
    /**
     * Delegates with a null binding component.
     */
    public static ProgressLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ProgressLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only when fragment_splash is bound to a subclass of this type, such as
        // ProgressCardBinding.
        return (ProgressLabelBinding)inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, bindingComponent);
    }
}
