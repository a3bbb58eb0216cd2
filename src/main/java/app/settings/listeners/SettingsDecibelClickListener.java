package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and clicked view to onDecibelClicked.
 */
public final class SettingsDecibelClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsDecibelClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onDecibelClicked(fragment, view);
    }
}
