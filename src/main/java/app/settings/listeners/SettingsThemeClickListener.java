package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and clicked view to onThemeClicked.
 */
public final class SettingsThemeClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsThemeClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onThemeClicked(fragment, view);
    }
}
