/*
 * Declares the views of a toolbar panel layout: the app bar, toolbar, title and subtitle texts, a
 * content and a footer LinearLayout, and the root CoordinatorLayout. The constructor stores each
 * view once. The two static inflate methods both call ViewDataBinding.inflateInternal with this
 * class's layout id and cast the result, leaving binding behaviour to a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarPanelBinding extends ViewDataBinding {
    // fields
    public final AppBarLayout appBar;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final CoordinatorLayout root;
    public final MaterialToolbar toolbar;
    public final TextView subtitleText;
    public final LinearLayout footerLayout;
    // initializer
    protected ToolbarPanelBinding(Object bindingComponent, View rootView, int localFieldCount,
        AppBarLayout appBar, TextView titleText, LinearLayout contentLayout, CoordinatorLayout root,
        MaterialToolbar toolbar, TextView subtitleText, LinearLayout footerLayout
    ) {
        // Subclass constructors must follow the parameter order after localFieldCount. The two
        // TextView and two LinearLayout parameters can be swapped without a compile error.
        super(bindingComponent, rootView, localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.root = root;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }

    // inflates

    public static ToolbarPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ToolbarPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails at runtime if the framework maps this layout id to a binding that does
        // not extend this class.
        return (ToolbarPanelBinding) ViewDataBinding.inflateInternal(inflater, 2131558502, root, attachToRoot, component);
    }

}
