package app.protractor.listeners;

import functions.ResultCallback;

import com.solvevia.toolbox.protractor.ProtractorFragment;

/**
 * Adapts a result callback to the fragment's premium-menu handler and holds a strong reference to
 * the fragment.
 */
public final class ProtractorPremiumMenuCallback implements ResultCallback {

    public final ProtractorFragment fragment;

    public ProtractorPremiumMenuCallback(ProtractorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument passes through the cast; any non-Boolean value throws
        // ClassCastException.
        return ProtractorFragment.onPremiumMenuChanged(this.fragment, (Boolean) obj);
    }
}
