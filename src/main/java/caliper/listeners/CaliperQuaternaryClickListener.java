/*
 * Click listener tied to one fragment; every click passes the fragment and the clicked view to the
 * static onSecondaryUnitButtonClick handler.
 */
package caliper.listeners;

import android.view.View;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperQuaternaryClickListener implements View.OnClickListener {
    public final CaliperFragment fragment;

    public CaliperQuaternaryClickListener(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final void onClick(View view) {
        CaliperFragment.onSecondaryUnitButtonClick(this.fragment, view);
    }
}
