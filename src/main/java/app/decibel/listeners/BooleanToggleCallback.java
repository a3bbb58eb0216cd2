package app.decibel.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each Boolean result to the fragment's save-percent label update.
 */
public final class BooleanToggleCallback implements ResultCallback {
    public final SplFragment fragment;

    public BooleanToggleCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-Boolean input throws ClassCastException. Null passes through to the forwarder.
        return SplFragment.updateSavePercentLabelForwarder(fragment, (Boolean) obj);
    }
}
