package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and the clicked view to onCompassClicked.
 */
public final class SettingsCompassClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsCompassClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onCompassClicked(fragment, view);
    }
}
