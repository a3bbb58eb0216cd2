package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and clicked view to onCaliperClicked.
 */
public final class SettingsCaliperClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsCaliperClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onCaliperClicked(fragment, view);
    }
}
