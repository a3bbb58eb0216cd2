package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvevia.toolbox.R;

/**
 * Abstract base for the drawer_navigation_header layout. It has only bind methods, so the views
 * must already be inflated.
 */
public abstract class TwoTextBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    protected TwoTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;

    }
    /**
     * The default component is fetched and then ignored, so this is the same as passing null.
     */
    public static TwoTextBinding2 bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    public static TwoTextBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // If the view was not inflated from R.layout.drawer_navigation_header, the cast to this
        // type can fail.
        return (TwoTextBinding2)bind(bindingComponent, view, R.layout.drawer_navigation_header);
    }
}
