/*
 * Holds references to an app bar, an image and a material toolbar of one layout and inflates its
 * binding via ViewDataBinding.inflateInternal. It has no settable variables, so it binds views
 * only.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ImageToolbarBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;
    public final ImageView image;
    public final MaterialToolbar toolbar;

    protected ImageToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ImageView image
        , MaterialToolbar toolbar
    ) {
        // Field order follows parameter order, which subclasses must match when passing views.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.image = image;
        this.toolbar = toolbar;
    }

    public static ImageToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ImageToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the layout id yields a binding of another type.
        return (ImageToolbarBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558479, root, attachToRoot, component);
    }
}
