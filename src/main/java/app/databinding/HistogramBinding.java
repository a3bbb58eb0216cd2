/*
 * Declares the typed view fields of the histogram screen layout and the static entry points that
 * inflate it. The constructor only stores each view it receives, in its own parameter order, and
 * passes the observable-field count up to ViewDataBinding. The inflate overloads hand a fixed
 * layout resource id to ViewDataBinding.inflateInternal. A concrete subclass such as
 * FragmentDecibelRecordingDetailBinding fills these fields from its slot array.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HistogramBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarHistogram;
    @NonNull
    public final android.widget.TextView buttonOneLabel;
    @NonNull
    public final android.widget.SeekBar histogramSeekBar;
    @NonNull
    public final android.widget.TextView buttonTwoLabel;
    @NonNull
    public final android.widget.ImageButton imageButtonFieldOne;
    @NonNull
    public final android.widget.TextView leftViewLabel;
    @NonNull
    public final android.widget.TextView middleViewLabel;
    /**
     * The layout's root view; the subclass clears its tag before registering the binding on it.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout viewGroupHistogram;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputFieldOne;
    @NonNull
    public final android.widget.TextView leftViewValue;
    @NonNull
    public final android.widget.TextView buttonOneValue;
    /**
     * A custom view class cast straight from the slot array, so the layout must declare exactly
     * this class or a subclass of it.
     */
    @NonNull
    public final com.solvevia.toolbox.decibel.graphs.histogram.HistogramView histogramView;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputFieldTwo;
    @NonNull
    public final android.widget.TextView middleViewValue;
    @NonNull
    public final android.widget.TextView buttonTwoValue;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText rightViewUp;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText rightViewDown;
    @NonNull
    public final android.widget.TextView rightViewLabel;
    @NonNull
    public final android.widget.TextView rightViewValue;
    @NonNull
    public final android.widget.ImageButton imageButtonFieldTwo;
    @NonNull
    public final android.widget.TextView imageButtonFieldTwoValue;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    /**
     * Views arrive in the same order as the fields are declared, and subclasses pass them
     * positionally. Reordering parameters here would silently swap views of the same type, such as
     * the TextViews, since the casts only check type.
     */
    protected HistogramBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarHistogram
        , android.widget.TextView buttonOneLabel
        , android.widget.SeekBar histogramSeekBar
        , android.widget.TextView buttonTwoLabel
        , android.widget.ImageButton imageButtonFieldOne
        , android.widget.TextView leftViewLabel
        , android.widget.TextView middleViewLabel
        , androidx.coordinatorlayout.widget.CoordinatorLayout viewGroupHistogram
        , com.google.android.material.textfield.TextInputEditText inputFieldOne
        , android.widget.TextView leftViewValue
        , android.widget.TextView buttonOneValue
        , com.solvevia.toolbox.decibel.graphs.histogram.HistogramView histogramView
        , com.google.android.material.textfield.TextInputEditText inputFieldTwo
        , android.widget.TextView middleViewValue
        , android.widget.TextView buttonTwoValue
        , com.google.android.material.textfield.TextInputEditText rightViewUp
        , com.google.android.material.textfield.TextInputEditText rightViewDown
        , android.widget.TextView rightViewLabel
        , android.widget.TextView rightViewValue
        , android.widget.ImageButton imageButtonFieldTwo
        , android.widget.TextView imageButtonFieldTwoValue
        , com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        // _localFieldCount sizes the library's table of observed fields; the histogram subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarHistogram = appBarHistogram;
        this.buttonOneLabel = buttonOneLabel;
        this.histogramSeekBar = histogramSeekBar;
        this.buttonTwoLabel = buttonTwoLabel;
        this.imageButtonFieldOne = imageButtonFieldOne;
        this.leftViewLabel = leftViewLabel;
        this.middleViewLabel = middleViewLabel;
        this.viewGroupHistogram = viewGroupHistogram;
        this.inputFieldOne = inputFieldOne;
        this.leftViewValue = leftViewValue;
        this.buttonOneValue = buttonOneValue;
        this.histogramView = histogramView;
        this.inputFieldTwo = inputFieldTwo;
        this.middleViewValue = middleViewValue;
        this.buttonTwoValue = buttonTwoValue;
        this.rightViewUp = rightViewUp;
        this.rightViewDown = rightViewDown;
        this.rightViewLabel = rightViewLabel;
        this.rightViewValue = rightViewValue;
        this.imageButtonFieldTwo = imageButtonFieldTwo;
        this.imageButtonFieldTwoValue = imageButtonFieldTwoValue;
        this.toolbar = toolbar;
    }

    @NonNull
    public static HistogramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // The short overload delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static HistogramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if inflateInternal builds a subclass of this type for this layout
        // id. attachToRoot has the usual LayoutInflater meaning of adding the inflated view to
        // root.
        return (HistogramBinding)ViewDataBinding.inflateInternal(inflater, 2131558470, root, attachToRoot, component);
    }
}
