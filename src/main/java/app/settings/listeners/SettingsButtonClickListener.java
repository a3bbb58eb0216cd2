package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and the clicked view to onButtonClicked.
 */
public final class SettingsButtonClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsButtonClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onButtonClicked(fragment, view);
    }
}
