/*
 * View click listener bound to one ProtractorFragment that forwards each click and the clicked
 * view to ProtractorFragment.onPrimaryFieldClick.
 */
package app.protractor.listeners;

import android.view.View;

import com.solvevia.toolbox.protractor.ProtractorFragment;

public final class ProtractorPrimaryFieldClick implements View.OnClickListener {

    public final ProtractorFragment fragment;

    public ProtractorPrimaryFieldClick(ProtractorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProtractorFragment.onPrimaryFieldClick(this.fragment, view);
    }
}
