package app.protractor.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.protractor.ProtractorFragment;

/**
 * Routes snapping on/off changes to the fragment and holds a strong reference to it.
 */
public final class ProtractorSnappingCallback implements ResultCallback {

    public final ProtractorFragment fragment;

    public ProtractorSnappingCallback(ProtractorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument passes through the cast; any non-Boolean value throws
        // ClassCastException.
        return ProtractorFragment.onSnappingChanged(this.fragment, (Boolean) obj);
    }
}
