/*
 * Click listener tied to one fragment; each click forwards the fragment and the tapped view to the
 * static onPrimaryFieldTapped handler.
 */
package caliper.listeners;

import android.view.View;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperActionClickListener implements View.OnClickListener {
    public final CaliperFragment fragment;

    public CaliperActionClickListener(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final void onClick(View view) {
        CaliperFragment.onPrimaryFieldTapped(this.fragment, view);
    }
}
