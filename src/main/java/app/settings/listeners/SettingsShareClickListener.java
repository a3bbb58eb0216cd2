package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and clicked view to onShareClicked.
 */
public final class SettingsShareClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsShareClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onShareClicked(fragment, view);
    }
}
