package caliper.listeners;

import com.solvevia.toolbox.caliper.CaliperFragment;

/**
 * Casts the incoming value to Integer and hands it to the selected-page handler.
 */
public final class CaliperIntegerLookupMapper implements callbacks.ResultCallback {
    public final CaliperFragment fragment;

    public CaliperIntegerLookupMapper(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return CaliperFragment.onSelectedPageChanged(this.fragment, (Integer) obj);
    }
}
