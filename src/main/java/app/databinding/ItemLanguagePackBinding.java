/*
 * Holds the four views of a language list row as public fields and inflates that row's layout
 * through ViewDataBinding.inflateInternal with a fixed resource id. The constructor only stores
 * the views a concrete subclass passes in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLanguagePackBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button languageButton;
    @NonNull
    public final android.widget.TextView languageName;
    @NonNull
    public final android.widget.RadioButton radioButtonItem;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Parameters are positional, so a subclass must pass the button, name label, radio button and
     * container in exactly this order.
     */
    protected ItemLanguagePackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button languageButton
        , android.widget.TextView languageName
        , android.widget.RadioButton radioButtonItem
        , android.widget.LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.languageButton = languageButton;
        this.languageName = languageName;
        this.radioButtonItem = radioButtonItem;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ItemLanguagePackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ItemLanguagePackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the layout id yields a subclass of this type.
        return (ItemLanguagePackBinding)ViewDataBinding.inflateInternal(inflater, 2131558524, root, attachToRoot, component);
    }
}
