/*
 * Abstract binding exposing an app bar, coordinator layout, toolbar, content layout and title text
 * as public final fields that the constructor sets once. Both inflate overloads lead to
 * inflateInternal with a fixed layout id and cast the result, so callers get whichever concrete
 * subclass that layout maps to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarContentBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;

    public final CoordinatorLayout coordinatorLayout;

    public final MaterialToolbar toolbar;

    public final LinearLayout contentLayout;

    public final TextView titleText;

    protected ToolbarContentBinding(Object obj, View view, int localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, MaterialToolbar materialToolbar, LinearLayout linearLayout, TextView textView) {
        super(obj, view, localFieldCount);
        this.appBar = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = materialToolbar;
        this.contentLayout = linearLayout;
        this.titleText = textView;
    }

    /**
     * Keeps attachToParent as given, so passing false leaves it to the caller to add the root to
     * viewGroup.
     */
    public static ToolbarContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    public static ToolbarContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // A layout whose binding class is not a ToolbarContentBinding makes this cast throw
        // ClassCastException.
        return (ToolbarContentBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, 2131558497, viewGroup, attachToParent, obj);
    }
}
