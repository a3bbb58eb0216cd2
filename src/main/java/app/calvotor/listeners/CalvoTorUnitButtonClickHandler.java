package app.calvotor.listeners;

import android.view.View;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

/**
 * View click listener that captures only the fragment and forwards the clicked view to
 * CalvoTorFragment.onUnitButtonClick for handling.
 */
public final class CalvoTorUnitButtonClickHandler implements View.OnClickListener {
    public final CalvoTorFragment fragment;

    public CalvoTorUnitButtonClickHandler(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CalvoTorFragment.onUnitButtonClick(fragment, view);
    }
}
