package app.decibel.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each String result to the fragment's frequency-response restore.
 */
public final class StringCallback implements ResultCallback {
    public final SplFragment fragment;

    public StringCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-String input throws ClassCastException. Null passes through to the forwarder.
        return SplFragment.restoreFrequencyResponseForwarder(fragment, (String) obj);
    }
}
