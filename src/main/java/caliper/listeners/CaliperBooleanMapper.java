package caliper.listeners;

import com.solvevia.toolbox.caliper.CaliperFragment;

/**
 * Casts the incoming value to Boolean, so any other type throws ClassCastException.
 */
public final class CaliperBooleanMapper implements callbacks.ResultCallback {
    public final CaliperFragment fragment;

    public CaliperBooleanMapper(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return CaliperFragment.onPremiumChangedForMenu(this.fragment, (Boolean) obj);
    }
}
