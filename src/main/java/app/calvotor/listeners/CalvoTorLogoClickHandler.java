package app.calvotor.listeners;

import android.view.View;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

/**
 * View click listener that captures only the fragment and forwards the clicked view to
 * CalvoTorFragment.onLogoClick for handling.
 */
public final class CalvoTorLogoClickHandler implements View.OnClickListener {
    public final CalvoTorFragment fragment;

    public CalvoTorLogoClickHandler(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CalvoTorFragment.onLogoClick(fragment, view);
    }
}
