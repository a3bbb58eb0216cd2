/*
 * View click listener bound to one ProtractorFragment that forwards each click and the clicked
 * view to ProtractorFragment.onSecondaryUnitClick.
 */
package app.protractor.listeners;

import android.view.View;

import com.solvevia.toolbox.protractor.ProtractorFragment;

public final class ProtractorSecondaryUnitClick implements View.OnClickListener {

    public final ProtractorFragment fragment;

    public ProtractorSecondaryUnitClick(ProtractorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProtractorFragment.onSecondaryUnitClick(this.fragment, view);
    }
}
