/*
 * Forwards each click on its view to SettingsFragment.onRateClicked, passing the fragment given at
 * construction together with the clicked view.
 */
package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

public final class SettingsRateClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsRateClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onRateClicked(fragment, view);
    }
}
