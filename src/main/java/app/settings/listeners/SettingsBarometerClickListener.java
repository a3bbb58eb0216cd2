package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and clicked view to onBarometerClicked.
 */
public final class SettingsBarometerClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsBarometerClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onBarometerClicked(fragment, view);
    }
}
