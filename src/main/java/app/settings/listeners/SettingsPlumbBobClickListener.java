package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and the clicked view to onPlumbBobClicked.
 */
public final class SettingsPlumbBobClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsPlumbBobClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onPlumbBobClicked(fragment, view);
    }
}
