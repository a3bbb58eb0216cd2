package caliper.listeners;

import com.solvevia.toolbox.caliper.CaliperFragment;

/**
 * Casts the incoming value to Boolean and hands it to the camera-state handler.
 */
public final class CaliperBooleanLookupMapper implements callbacks.ResultCallback {
    public final CaliperFragment fragment;

    public CaliperBooleanLookupMapper(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return CaliperFragment.onCameraStateChanged(this.fragment, (Boolean) obj);
    }
}
