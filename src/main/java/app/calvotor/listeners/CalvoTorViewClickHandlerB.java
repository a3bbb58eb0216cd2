package app.calvotor.listeners;

import android.view.View;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

/**
 * View click listener that captures only the fragment and forwards the clicked view to
 * CalvoTorFragment.onViewClickB for handling.
 */
public final class CalvoTorViewClickHandlerB implements View.OnClickListener {
    public final CalvoTorFragment fragment;

    public CalvoTorViewClickHandlerB(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CalvoTorFragment.onViewClickB(fragment, view);
    }
}
