/*
 * Declares the view fields shared by the toolbar screen layout's bindings, such as
 * ToolbarListBinding2, along with static methods that inflate the layout. The fields are assigned
 * once in the constructor from views the subclass resolves. The inflate overloads hand this
 * class's layout id to ViewDataBinding.inflateInternal and cast what it returns.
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

public abstract class ToolbarScreenBinding extends ViewDataBinding {
    // fields
    public final AppBarLayout appBar;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final CoordinatorLayout root;
    public final MaterialToolbar toolbar;
    public final TextView subtitleText;
    public final LinearLayout footerLayout;
    // initializer
    protected ToolbarScreenBinding(Object bindingComponent, View rootView, int localFieldCount,
        AppBarLayout appBar, TextView titleText, LinearLayout contentLayout, CoordinatorLayout root,
        MaterialToolbar toolbar, TextView subtitleText, LinearLayout footerLayout
    ) {
        // Subclasses pass views in this parameter order; ToolbarListBinding2, for instance, passes
        // slot 6 as titleText and slot 3 as footerLayout.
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

    public static ToolbarScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The three-argument form delegates with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ToolbarScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ToolbarScreenBinding) ViewDataBinding.inflateInternal(inflater, 2131558501, root, attachToRoot, component);
    }

}
