package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and the clicked view to onToggleClicked.
 */
public final class SettingsToggleClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsToggleClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onToggleClicked(fragment, view);
    }
}
