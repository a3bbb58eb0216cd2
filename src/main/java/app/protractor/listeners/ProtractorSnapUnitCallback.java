package app.protractor.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.protractor.ProtractorFragment;

/**
 * Routes snap-unit changes to the fragment and holds a strong reference to it.
 */
public final class ProtractorSnapUnitCallback implements ResultCallback {

    public final ProtractorFragment fragment;

    public ProtractorSnapUnitCallback(ProtractorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument passes through the cast; any non-Integer value throws
        // ClassCastException.
        return ProtractorFragment.onSnapUnitChanged(this.fragment, (Integer) obj);
    }
}
