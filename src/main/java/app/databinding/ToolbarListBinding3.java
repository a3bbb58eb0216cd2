/*
 * Declares six views of R.layout.fragment_metronome_setlists: a CoordinatorLayout, a
 * MaterialToolbar, a RecyclerView, a content LinearLayout and two plain Views. It also provides
 * inflate helpers that return a binding of this type. The protected constructor only stores what a
 * subclass passes, so ToolbarListDetailBinding decides which mapped slot backs each field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.solvevia.toolbox.R;

/**
 * Abstract base for the fragment_metronome_setlists layout. Concrete subclasses choose which
 * inflated view goes into each field.
 */
public abstract class ToolbarListBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final CoordinatorLayout coordinator;
    /**
     * Typed as a plain View; ToolbarListDetailBinding fills it from slot 2.
     */
    @NonNull
    public final View scrim;
    @NonNull
    public final LinearLayout contentContainer;
    /**
     * Also a plain View, filled from slot 3.
     */
    @NonNull
    public final View separator;
    /**
     * Filled from slot 4, the recycler_view id.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * scrim and separator are both plain Views, so a subclass that passes them in swapped order
     * still compiles.
     */
    protected ToolbarListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinator
        , View scrim
        , LinearLayout contentContainer
        , View separator
        , RecyclerView recyclerView
        , MaterialToolbar toolbar
    ) {
        // The base class needs only the component, root and local field count; the views are
        // assigned after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.scrim = scrim;
        this.contentContainer = contentContainer;
        this.separator = separator;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;

    }
    /**
     * Delegates with a null binding component. attachToRoot has the same meaning as in
     * LayoutInflater.inflate.
     */
    public static ToolbarListBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ToolbarListBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if R.layout.fragment_metronome_setlists is inflated by a subclass of
        // this class. Otherwise a ClassCastException is thrown.
        return (ToolbarListBinding3)inflateInternal(inflater, R.layout.fragment_metronome_setlists, root, attachToRoot, bindingComponent);
    }
}
