/*
 * Abstract binding for an item layout that holds an icon, title, subtitle, LuxTimelineView, value
 * text and check box in public final fields, each set once by the constructor. Callers obtain an
 * instance through inflate, which hands a fixed layout id to inflateInternal and casts the result.
 * The concrete subclass supplies setClickListener.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevia.toolbox.zenderia.views.LuxTimelineView;

public abstract class LuxTimelineItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Nothing in this class assigns it; it is left to subclasses.
     */
    protected android.view.View.OnClickListener clickListener;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final LuxTimelineView timelineView;

    public final TextView valueText;

    public final CheckBox selectCheckBox;

    protected LuxTimelineItemBinding(Object obj, View view, int localFieldCount, ImageView imageView, TextView textView, TextView textView2, LuxTimelineView luxTimelineView, TextView textView3, CheckBox checkBox) {
        super(obj, view, localFieldCount);
        this.iconImage = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.timelineView = luxTimelineView;
        this.valueText = textView3;
        this.selectCheckBox = checkBox;
    }

    /**
     * attachToParent is passed through unchanged, so with false the caller must add the returned
     * root to viewGroup itself.
     */
    public static LuxTimelineItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        int i = 4 ^ 0;
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    public static LuxTimelineItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The cast holds only if the layout id resolves to a binding class extending
        // LuxTimelineItemBinding; otherwise a ClassCastException is thrown here.
        return (LuxTimelineItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, 2131558526, viewGroup, attachToParent, obj);
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);
}
