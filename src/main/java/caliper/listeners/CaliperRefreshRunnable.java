/*
 * Runnable holding one fragment; each run calls the static onOverlayRemoved handler with it, so it
 * can be posted to a handler or run directly.
 */
package caliper.listeners;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperRefreshRunnable implements Runnable {
    public final CaliperFragment fragment;

    public CaliperRefreshRunnable(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final void run() {
        CaliperFragment.onOverlayRemoved(this.fragment);
    }
}
