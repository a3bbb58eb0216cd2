package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and the view to onProtractorClicked.
 */
public final class SettingsProtractorClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsProtractorClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onProtractorClicked(fragment, view);
    }
}
