/*
 * Holds the views of a list screen layout in public final fields: toolbar, app bar, coordinator,
 * RecyclerView, an empty-state group, two spacing views, titles and a button. A concrete subclass
 * supplies the views through the protected constructor. The static inflate methods create a
 * binding from the layout id. No variables or binding logic are defined here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class RecyclerListBinding2 extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout emptyState;
    @NonNull
    public final TextView emptyTitle;
    @NonNull
    public final View spacer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final MaterialToolbar toolbar;
    
    /**
     * divider and spacer are both View, and emptyTitle, titleText and subtitleText are all
     * TextView. Subclasses pass them positionally, so the parameter order is the only thing that
     * keeps each view in its intended field.
     */
    protected RecyclerListBinding2(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinator, View divider, LinearLayout emptyState, TextView emptyTitle, View spacer, RecyclerView recyclerView, TextView titleText, TextView subtitleText, MaterialToolbar toolbar, Button actionButton) {
        // Subclasses pass 0 for localFieldCount, since no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.emptyState = emptyState;
        this.emptyTitle = emptyTitle;
        this.spacer = spacer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but null is passed on
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, so both overloads inflate the same way.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The root and attachToRoot arguments follow LayoutInflater semantics. The result is typed
        // through the generic return of inflateInternal.
        return ViewDataBinding.inflateInternal(inflater, 2131558481, root, attachToRoot, bindingComponent);
    }

}
