package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and clicked view to onCalvoTorClicked.
 */
public final class SettingsCalvoTorClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsCalvoTorClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onCalvoTorClicked(fragment, view);
    }
}
