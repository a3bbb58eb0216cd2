package app.decibel.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each Float result to the fragment's mic gain offset save-by-code.
 */
public final class FloatCallback implements ResultCallback {
    public final SplFragment fragment;

    public FloatCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-Float input throws ClassCastException. Null passes through to the forwarder.
        return SplFragment.saveMicGainOffsetByCodeForwarder(fragment, (Float) obj);
    }
}
