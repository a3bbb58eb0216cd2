package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and clicked view to onMagnetometerClicked.
 */
public final class SettingsMagnetometerClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsMagnetometerClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onMagnetometerClicked(fragment, view);
    }
}
