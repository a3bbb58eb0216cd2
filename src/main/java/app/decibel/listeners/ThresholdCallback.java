package app.decibel.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each Float result to the fragment as the graph scale.
 */
public final class ThresholdCallback implements ResultCallback {
    public final SplFragment fragment;

    public ThresholdCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-Float input throws ClassCastException. Null passes through to the forwarder.
        return SplFragment.setGraphScaleForwarder(fragment, (Float) obj);
    }
}
