package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and clicked view to onAboutClicked.
 */
public final class SettingsAboutClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsAboutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onAboutClicked(fragment, view);
    }
}
