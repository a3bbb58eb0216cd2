package app.decibel.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each Boolean result to the fragment's auto-save setter.
 */
public final class SwitchCallback implements ResultCallback {
    public final SplFragment fragment;

    public SwitchCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-Boolean input throws ClassCastException. Null passes through to the forwarder.
        return SplFragment.setAutoSaveEnabledForwarder(fragment, (Boolean) obj);
    }
}
