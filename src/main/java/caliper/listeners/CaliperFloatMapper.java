package caliper.listeners;

import com.solvevia.toolbox.caliper.CaliperFragment;

/**
 * Casts the incoming value to Float, so any other type throws ClassCastException.
 */
public final class CaliperFloatMapper implements callbacks.ResultCallback {
    public final CaliperFragment fragment;

    public CaliperFloatMapper(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return CaliperFragment.onDpiUpdated(this.fragment, (Float) obj);
    }
}
