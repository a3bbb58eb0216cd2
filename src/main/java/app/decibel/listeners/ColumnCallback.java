package app.decibel.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each Integer result to the fragment as the window type.
 */
public final class ColumnCallback implements ResultCallback {
    public final SplFragment fragment;

    public ColumnCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-Integer input throws ClassCastException. Null passes through to the forwarder.
        return SplFragment.setWindowTypeForwarder(fragment, (Integer) obj);
    }
}
