/*
 * Holds the views of a screen with a coordinator, app bar, toolbar, a title, a content layout and
 * a material slider, and inflates the concrete binding through ViewDataBinding.inflateInternal. It
 * has no variables, so callers read and set the slider through the public field.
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
import com.google.android.material.slider.Slider;

public abstract class SliderScreenBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final Slider slider;
    public final MaterialToolbar toolbar;
    public final TextView title;
    public final LinearLayout contentLayout;

    protected SliderScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CoordinatorLayout coordinator
        , Slider slider
        , MaterialToolbar toolbar
        , TextView title
        , LinearLayout contentLayout
    ) {
        // Fields are assigned in parameter order; SliderScreenBindingImpl casts its slots in this
        // order, so the two must stay aligned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.slider = slider;
        this.toolbar = toolbar;
        this.title = title;
        this.contentLayout = contentLayout;
    }

    public static SliderScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static SliderScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws if the layout id yields a binding not derived from SliderScreenBinding.
        return (SliderScreenBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558504, root, attachToRoot, component);
    }
}
