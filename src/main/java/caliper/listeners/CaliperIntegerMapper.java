package caliper.listeners;

import com.solvevia.toolbox.caliper.CaliperFragment;

/**
 * Casts the incoming value to Integer, so any other type throws ClassCastException.
 */
public final class CaliperIntegerMapper implements callbacks.ResultCallback {
    public final CaliperFragment fragment;

    public CaliperIntegerMapper(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return CaliperFragment.onPrimaryPageChanged(this.fragment, (Integer) obj);
    }
}
