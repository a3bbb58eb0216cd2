/*
 * Declares the toolbar, content and footer views of a settings-style layout as public fields and
 * inflates that layout through ViewDataBinding.inflateInternal with a fixed resource id. A
 * concrete subclass such as FragmentSettingsAltimeterBinding casts its slot array and passes the
 * views to the constructor, which only stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    /**
     * The layout's root; the subclass clears its tag and registers the binding on it.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.widget.LinearLayout linearContentLayout;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final android.widget.LinearLayout viewGroupFooter;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Parameters are positional and in field order. Two LinearLayouts and two TextViews share
     * types, so swapping either pair would still pass the cast checks.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.TextView footerText
        , android.widget.LinearLayout linearContentLayout
        , com.google.android.material.appbar.MaterialToolbar toolbar
        , android.widget.LinearLayout viewGroupFooter
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.footerText = footerText;
        this.linearContentLayout = linearContentLayout;
        this.toolbar = toolbar;
        this.viewGroupFooter = viewGroupFooter;
        this.titleText = titleText;
    }

    @NonNull
    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast requires the layout id to map to a subclass of this type.
        return (ToolbarBinding)ViewDataBinding.inflateInternal(inflater, 2131558496, root, attachToRoot, component);
    }
}
