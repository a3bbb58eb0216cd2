package app.decibel.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each float[] result to the fragment's new-samples handler.
 */
public final class FloatArrayCallback implements ResultCallback {
    public final SplFragment fragment;

    public FloatArrayCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast fails with ClassCastException for any other type. A null value passes the cast
        // unchanged.
        return SplFragment.onNewSamplesForwarder(fragment, (float[]) obj);
    }
}
