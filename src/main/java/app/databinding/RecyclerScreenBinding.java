/*
 * Abstract binding that exposes an app bar, two buttons, a content layout, a recycler view and a
 * toolbar as public final fields, assigned once in the constructor. Instances come from inflate,
 * which inflates a fixed layout id through inflateInternal and casts the result. A concrete
 * subclass supplies the rebind bookkeeping methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class RecyclerScreenBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;

    public final Button leftButton;

    public final Button rightButton;

    public final LinearLayout contentLayout;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    protected RecyclerScreenBinding(Object obj, View view, int localFieldCount, AppBarLayout appBarLayout, Button button, Button button2, LinearLayout linearLayout, RecyclerView recyclerView, MaterialToolbar materialToolbar) {
        super(obj, view, localFieldCount);
        this.appBar = appBarLayout;
        this.leftButton = button;
        this.rightButton = button2;
        this.contentLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.toolbar = materialToolbar;
    }

    /**
     * attachToParent is passed through unchanged; the returned root is attached to viewGroup only
     * when it is true.
     */
    public static RecyclerScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        int i = 6 << 0;
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    public static RecyclerScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // Throws ClassCastException if the inflated layout maps to a binding class outside this
        // hierarchy.
        return (RecyclerScreenBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater, 2131558471, viewGroup, attachToParent, obj);
    }
}
