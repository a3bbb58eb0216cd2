package app.decibel.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each Float result to the fragment's mic gain offset setter.
 */
public final class ScaleCallback implements ResultCallback {
    public final SplFragment fragment;

    public ScaleCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-Float input throws ClassCastException. Null passes through to the forwarder.
        return SplFragment.setMicGainOffset(fragment, (Float) obj);
    }
}
