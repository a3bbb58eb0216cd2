/*
 * Click listener tied to one fragment; each click forwards the fragment and view to the static
 * onPrimaryUnitButtonClick handler.
 */
package caliper.listeners;

import android.view.View;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperSecondaryClickListener implements View.OnClickListener {
    public final CaliperFragment fragment;

    public CaliperSecondaryClickListener(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final void onClick(View view) {
        CaliperFragment.onPrimaryUnitButtonClick(this.fragment, view);
    }
}
