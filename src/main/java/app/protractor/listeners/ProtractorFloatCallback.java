package app.protractor.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.protractor.ProtractorFragment;

/**
 * Routes angle updates to the fragment and holds a strong reference to it.
 */
public final class ProtractorFloatCallback implements ResultCallback {

    public final ProtractorFragment fragment;

    public ProtractorFloatCallback(ProtractorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The handler's return value becomes this callback's result; a non-Float value throws
        // ClassCastException.
        return ProtractorFragment.onAngleChanged(this.fragment, (Float) obj);
    }
}
