/*
 * View click listener that holds a fragment and a CameraProtractorBinding and passes both, plus
 * the clicked view, to ProtractorFragment.onMenuButtonClick.
 */
package app.protractor.listeners;

import app.databinding.CameraProtractorBinding;

import android.view.View;

import com.solvevia.toolbox.protractor.ProtractorFragment;

public final class ProtractorViewClickWithHost implements View.OnClickListener {

    public final ProtractorFragment fragment;
    /**
     * Binding handed to the handler on every click alongside the fragment.
     */
    public final CameraProtractorBinding host;

    public ProtractorViewClickWithHost(ProtractorFragment fragment, CameraProtractorBinding host) {
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        ProtractorFragment.onMenuButtonClick(this.fragment, this.host, view);
    }
}
