package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and the clicked view to onSurfaceLevelClicked.
 */
public final class SettingsSurfaceLevelClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsSurfaceLevelClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onSurfaceLevelClicked(fragment, view);
    }
}
