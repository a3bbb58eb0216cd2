package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and the clicked view to onAltimeterClicked.
 */
public final class SettingsAltimeterClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsAltimeterClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onAltimeterClicked(fragment, view);
    }
}
