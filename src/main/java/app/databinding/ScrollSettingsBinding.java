/*
 * Holds the views of a scrolling settings layout in public final fields: four LinearLayout rows,
 * four TextViews, a SwitchMaterial, a NestedScrollView, an app bar, a coordinator and a toolbar. A
 * concrete subclass supplies the views through the protected constructor. The inflate methods
 * build a binding from the layout id. The class adds no bound variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ScrollSettingsBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final SwitchMaterial toggle;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final NestedScrollView nestedScroll;
    @NonNull
    public final MaterialToolbar toolbar;
    
    /**
     * The four LinearLayout rows and the four TextViews are passed in an interleaved order (text,
     * row, text, row, …). Because same-typed parameters can be swapped without a compile error,
     * subclasses must match this exact order.
     */
    protected ScrollSettingsBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinator, NestedScrollView nestedScroll, TextView titleText, LinearLayout firstRow, TextView firstText, LinearLayout secondRow, TextView secondText, LinearLayout thirdRow, SwitchMaterial toggle, TextView thirdText, LinearLayout fourthRow, MaterialToolbar toolbar) {
        // Subclasses pass 0 for localFieldCount, since there are no observable fields.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.firstRow = firstRow;
        this.firstText = firstText;
        this.secondRow = secondRow;
        this.secondText = secondText;
        this.thirdRow = thirdRow;
        this.toggle = toggle;
        this.thirdText = thirdText;
        this.fourthRow = fourthRow;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.nestedScroll = nestedScroll;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ScrollSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but null is passed on
        DataBindingUtil.getDefaultComponent();
        // Uses a null component, as the overload below does when it receives one.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ScrollSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout id, and its generic result is returned as this type.
        return ViewDataBinding.inflateInternal(inflater, 2131558505, root, attachToRoot, bindingComponent);
    }

}
