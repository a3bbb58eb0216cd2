package app.decibel.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each Integer result to the fragment as the recording index.
 */
public final class IntegerCallback implements ResultCallback {
    public final SplFragment fragment;

    public IntegerCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-Integer input throws ClassCastException. Null passes through to the forwarder.
        return SplFragment.setRecordingIndexForwarder(fragment, (Integer) obj);
    }
}
