/*
 * View click listener that holds a fragment and a drawer binding. It forwards both, together with
 * the clicked view, to onViewClick, so the handler can reach the drawer views.
 */
package app.calvotor.listeners;

import app.databinding.DrawerMainBinding;

import android.view.View;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

public final class CalvoTorViewClickHandler implements View.OnClickListener {
    public final CalvoTorFragment fragment;
    public final DrawerMainBinding binding;

    public CalvoTorViewClickHandler(CalvoTorFragment fragment, DrawerMainBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // The argument order here is fragment, binding, view.
        CalvoTorFragment.onViewClick(fragment, binding, view);
    }
}
