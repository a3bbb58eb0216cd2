/*
 * Holds typed references to the eight views of a list-item style layout, including a
 * HistogramView, a seek bar, an image button and a check box. Static inflate helpers create the
 * concrete binding through ViewDataBinding.inflateInternal. HistogramItemBindingImpl fills these
 * fields from its mapped view array and implements setClickHandler.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvevia.toolbox.decibel.graphs.histogram.HistogramView;

public abstract class HistogramItemBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView icon;
    public final SeekBar seekBar;
    public final TextView label;
    public final TextView value;
    public final HistogramView histogram;
    public final TextView caption;
    public final ImageButton button;
    public final CheckBox checkBox;
    /**
     * HistogramItemBindingImpl writes the handler here and attaches it to the layout's root
     * container, not to button or checkBox.
     */
    protected View.OnClickListener clickListener;

    protected HistogramItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , SeekBar seekBar
        , TextView label
        , TextView value
        , HistogramView histogram
        , TextView caption
        , ImageButton button
        , CheckBox checkBox
    ) {
        // Fields follow parameter order; the subclass constructor casts its array slots in this
        // same order, so the two lists must change together.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.seekBar = seekBar;
        this.label = label;
        this.value = value;
        this.histogram = histogram;
        this.caption = caption;
        this.button = button;
        this.checkBox = checkBox;
    }
    /**
     * In HistogramItemBindingImpl the listener is stored, marked dirty and applied to the root
     * view on the next binding pass.
     */
    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);

    public static HistogramItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static HistogramItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the layout id yields a binding derived from
        // HistogramItemBinding.
        return (HistogramItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558531, root, attachToRoot, component);
    }
}
