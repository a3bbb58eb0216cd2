/*
 * Declares the view fields of a text-rows item layout and inflates that layout by resource id
 * through ViewDataBinding.inflateInternal. A concrete subclass such as
 * ListItemDurationPresetBinding casts its slot array and passes the views to the constructor,
 * which only stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextRowsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView fifthText;
    @NonNull
    public final android.widget.TextView fourthText;
    @NonNull
    public final android.widget.ImageButton imageButtonFieldTwo;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final android.widget.TextView sixthText;
    @NonNull
    public final android.widget.TextView thirdText;
    @NonNull
    public final android.widget.TextView twoRowsCellOne;

    /**
     * Parameter order differs from field order: imageButtonFieldTwo is the fifth parameter but the
     * third field, so callers must follow this list. Swapping two TextView arguments would compile
     * and run unnoticed.
     */
    protected TextRowsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView fifthText
        , android.widget.TextView fourthText
        , android.widget.TextView secondText
        , android.widget.TextView sixthText
        , android.widget.ImageButton imageButtonFieldTwo
        , android.widget.TextView thirdText
        , android.widget.TextView twoRowsCellOne
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fifthText = fifthText;
        this.fourthText = fourthText;
        this.imageButtonFieldTwo = imageButtonFieldTwo;
        this.secondText = secondText;
        this.sixthText = sixthText;
        this.thirdText = thirdText;
        this.twoRowsCellOne = twoRowsCellOne;
    }

    @NonNull
    public static TextRowsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        int i = 7 << 0;
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static TextRowsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast requires the layout id to yield a subclass of this type.
        return (TextRowsBinding)ViewDataBinding.inflateInternal(inflater, 2131558523, root, attachToRoot, component);
    }
}
