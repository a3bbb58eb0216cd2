package app.calvotor.listeners;

import android.view.View;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

/**
 * View click listener that captures only the fragment and forwards the clicked view to
 * CalvoTorFragment.onScrimClick for handling.
 */
public final class CalvoTorScrimClickHandler implements View.OnClickListener {
    public final CalvoTorFragment fragment;

    public CalvoTorScrimClickHandler(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CalvoTorFragment.onScrimClick(fragment, view);
    }
}
