/*
 * Click listener tied to one fragment; each click forwards the fragment and view to the static
 * onPrimaryUnitDialogRequested handler.
 */
package caliper.listeners;

import android.view.View;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperResetClickListener implements View.OnClickListener {
    public final CaliperFragment fragment;

    public CaliperResetClickListener(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final void onClick(View view) {
        CaliperFragment.onPrimaryUnitDialogRequested(this.fragment, view);
    }
}
