package app.decibel.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each Integer result to the fragment as the plot type.
 */
public final class IntegerPrefCallback implements ResultCallback {
    public final SplFragment fragment;

    public IntegerPrefCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-Integer input throws ClassCastException. Null passes through to the forwarder.
        return SplFragment.setPlotTypeForwarder(fragment, (Integer) obj);
    }
}
