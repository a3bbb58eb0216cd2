package app.decibel.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each Boolean result to the fragment's mic-permission view update.
 */
public final class BooleanPrefCallback implements ResultCallback {
    public final SplFragment fragment;

    public BooleanPrefCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-Boolean input throws ClassCastException. Null passes through to the forwarder.
        return SplFragment.updateMicPermissionViewsForwarder(fragment, (Boolean) obj);
    }
}
