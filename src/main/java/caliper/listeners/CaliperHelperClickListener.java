/*
 * Click listener that holds both a fragment and its AbstractCaliperBinding, and on each click
 * hands the two plus the clicked view to onMenuButtonClick, so the handler receives the binding
 * directly every time.
 */
package caliper.listeners;

import android.view.View;

import app.databinding.AbstractCaliperBinding;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperHelperClickListener implements View.OnClickListener {
    public final CaliperFragment fragment;
    public final AbstractCaliperBinding helper;

    public CaliperHelperClickListener(CaliperFragment caliperFragment, AbstractCaliperBinding abstractCaliperBinding) {
        this.fragment = caliperFragment;
        this.helper = abstractCaliperBinding;
    }

    @Override
    public final void onClick(View view) {
        CaliperFragment.onMenuButtonClick(this.fragment, this.helper, view);
    }
}
