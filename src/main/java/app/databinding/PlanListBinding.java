/*
 * Declares sixteen view references of a plan layout as public final fields, set once by the
 * protected constructor. They include two RecyclerViews, a NestedScrollView and an included child
 * binding. PlanEditorBinding supplies them from its mapBindings array. The static inflate methods
 * inflate the fixed layout id through ViewDataBinding.inflateInternal and return the binding typed
 * as PlanListBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PlanListBinding extends ViewDataBinding
{
    public final ImageView iconView;
    public final LinearLayout headerPanel;
    public final ImageButton closeButton;
    public final NestedScrollView scrollView;
    public final Button addButton;
    public final LinearLayout emptyPanel;
    public final Button saveButton;
    /**
     * planList and optionList are separate RecyclerViews; no adapter or layout manager is set
     * here.
     */
    public final RecyclerView planList;
    public final TextView planTitle;
    public final Button editButton;
    public final LinearLayout optionsPanel;
    /**
     * This is the child binding for an included layout, not a view. PlanEditorBinding adopts it
     * with setContainedBinding and forwards invalidation and binding passes to it.
     */
    public final ValueCardBinding optionBinding;
    public final TextView summaryText;
    public final TextView detailText;
    public final RecyclerView optionList;
    public final TextView footerText;
    
    /**
     * n becomes ViewDataBinding's local field count, and PlanEditorBinding passes 1. Views are
     * stored without null checks.
     */
    protected PlanListBinding(final Object bindingComponent, final View view, final int n, final ImageView iconView, final LinearLayout headerPanel, final ImageButton closeButton, final NestedScrollView scrollView, final Button addButton, final LinearLayout emptyPanel, final Button saveButton, final RecyclerView planList, final TextView planTitle, final Button editButton, final LinearLayout optionsPanel, final ValueCardBinding optionBinding, final TextView summaryText, final TextView detailText, final RecyclerView optionList, final TextView footerText) {
        super(bindingComponent, view, n);
        this.iconView = iconView;
        this.headerPanel = headerPanel;
        this.closeButton = closeButton;
        this.scrollView = scrollView;
        this.addButton = addButton;
        this.emptyPanel = emptyPanel;
        this.saveButton = saveButton;
        this.planList = planList;
        this.planTitle = planTitle;
        this.editButton = editButton;
        this.optionsPanel = optionsPanel;
        this.optionBinding = optionBinding;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.optionList = optionList;
        this.footerText = footerText;
    }
    
    public static PlanListBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }
    
    public static PlanListBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final Object bindingComponent) {
        // inflateInternal's generic result is cast on return. With attachToParent false, the
        // caller adds the returned root to a parent itself.
        return ViewDataBinding.inflateInternal(layoutInflater, 2131558491, viewGroup, attachToParent, bindingComponent);
    }
}
