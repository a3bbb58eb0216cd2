package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and clicked view to onUnitClicked.
 */
public final class SettingsUnitClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsUnitClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onUnitClicked(fragment, view);
    }
}
