/*
 * Declares the views of a form screen layout under a root CoordinatorLayout: the app bar, toolbar
 * and back button, four TextInputEditText inputs, several TextViews and a LuxTimelineView. The
 * constructor stores each reference once, and the class is abstract, leaving the pass logic to a
 * subclass such as ZendeRiaFormBinding. Both static inflate methods route through
 * ViewDataBinding.inflateInternal with this layout's id and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.solvevia.toolbox.zenderia.views.LuxTimelineView;

public abstract class ZendeRiaScreenBinding2 extends ViewDataBinding {
    // fields
    public final AppBarLayout appBar;
    public final ImageButton backButton;
    public final TextView titleText;
    public final CoordinatorLayout root;
    public final TextInputEditText nameInput;
    public final TextView labelText;
    public final LuxTimelineView timelineView;
    public final TextInputEditText valueInput;
    public final TextView unitText;
    public final TextView hintText;
    public final TextInputEditText rangeInput;
    public final TextInputEditText noteInput;
    public final TextView statusText;
    public final MaterialToolbar toolbar;
    public final TextView footerText;
    // initializer
    protected ZendeRiaScreenBinding2(Object bindingComponent, View rootView, int localFieldCount,
        AppBarLayout appBar, ImageButton backButton, TextView titleText, CoordinatorLayout root,
        TextInputEditText nameInput, TextView labelText, LuxTimelineView timelineView, TextInputEditText valueInput, TextView unitText,
        TextView hintText, TextInputEditText rangeInput, TextInputEditText noteInput, TextView statusText, MaterialToolbar toolbar,
        TextView footerText
    ) {
        // Fields are set in parameter order after the superclass stores rootView. Subclasses must
        // supply views in exactly this order, because the TextInputEditText and TextView
        // parameters can be swapped without a compile error.
        super(bindingComponent, rootView, localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.root = root;
        this.nameInput = nameInput;
        this.labelText = labelText;
        this.timelineView = timelineView;
        this.valueInput = valueInput;
        this.unitText = unitText;
        this.hintText = hintText;
        this.rangeInput = rangeInput;
        this.noteInput = noteInput;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    // inflates

    public static ZendeRiaScreenBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ZendeRiaScreenBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding created for the inflated layout, which is attached to root only when
        // attachToRoot is true. The cast requires that binding to extend this class.
        return (ZendeRiaScreenBinding2) ViewDataBinding.inflateInternal(inflater, 2131558476, root, attachToRoot, component);
    }

}
