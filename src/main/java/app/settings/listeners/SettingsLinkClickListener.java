package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and clicked view to onCardRowClicked.
 */
public final class SettingsLinkClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsLinkClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onCardRowClicked(fragment, view);
    }
}
