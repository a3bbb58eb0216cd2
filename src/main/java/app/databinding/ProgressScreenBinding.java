/*
 * Holds the views of a screen built from a coordinator layout, app bar and toolbar around a
 * scrolling area. That area has a container, icon, title, subtitle, status text and a linear
 * progress indicator. Static inflate helpers obtain the concrete binding through
 * ViewDataBinding.inflateInternal. It has no settable variables, so code updates the views
 * directly through these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ProgressScreenBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final NestedScrollView scroll;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Callers drive progress through this indicator; the binding itself never sets its value.
     */
    public final LinearProgressIndicator progress;
    public final TextView statusText;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final MaterialToolbar toolbar;

    protected ProgressScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CoordinatorLayout coordinator
        , NestedScrollView scroll
        , TextView titleText
        , TextView subtitleText
        , LinearProgressIndicator progress
        , TextView statusText
        , ConstraintLayout container
        , ImageView icon
        , MaterialToolbar toolbar
    ) {
        // Fields are assigned in parameter order; ProgressScreenBindingImpl passes array slots in
        // the same order, so reordering parameters means reordering its casts.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.scroll = scroll;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progress = progress;
        this.statusText = statusText;
        this.container = container;
        this.icon = icon;
        this.toolbar = toolbar;
    }

    public static ProgressScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ProgressScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws if the layout id yields a binding not derived from
        // ProgressScreenBinding.
        return (ProgressScreenBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558478, root, attachToRoot, component);
    }
}
