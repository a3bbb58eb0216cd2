package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and the clicked view to onZalnerenClicked.
 */
public final class SettingsZalnerenClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsZalnerenClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onZalnerenClicked(fragment, view);
    }
}
