package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and clicked view to onMenuTypeClicked.
 */
public final class SettingsMenuTypeClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsMenuTypeClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onMenuTypeClicked(fragment, view);
    }
}
