/*
 * View click listener bound to one ProtractorFragment that forwards each click and the clicked
 * view to ProtractorFragment.onPrimaryUnitClick.
 */
package app.protractor.listeners;

import android.view.View;

import com.solvevia.toolbox.protractor.ProtractorFragment;

public final class ProtractorPrimaryUnitClick implements View.OnClickListener {

    public final ProtractorFragment fragment;

    public ProtractorPrimaryUnitClick(ProtractorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProtractorFragment.onPrimaryUnitClick(this.fragment, view);
    }
}
