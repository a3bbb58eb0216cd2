package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and clicked view to onHelpClicked.
 */
public final class SettingsHelpClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsHelpClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onHelpClicked(fragment, view);
    }
}
