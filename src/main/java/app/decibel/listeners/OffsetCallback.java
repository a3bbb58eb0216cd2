package app.decibel.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each Float result to the fragment as a user-set mic gain offset.
 */
public final class OffsetCallback implements ResultCallback {
    public final SplFragment fragment;

    public OffsetCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-Float input throws ClassCastException. Null passes through to the forwarder.
        return SplFragment.setMicGainOffsetByUserForwarder(fragment, (Float) obj);
    }
}
