package app.decibel.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each Boolean result to the fragment's menu item update.
 */
public final class VisibilityCallback implements ResultCallback {
    public final SplFragment fragment;

    public VisibilityCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Non-Boolean input throws ClassCastException. Null passes through to the forwarder.
        return SplFragment.updateMenuItem(fragment, (Boolean) obj);
    }
}
