/*
 * Forwards a view click to the static DecibelSettingsFragment.onSettingsButtonClick, passing the
 * fragment given at construction together with the clicked view.
 */
package listeners;

import android.view.View;

import com.solvevia.toolbox.decibel.settings.DecibelSettingsFragment;

public final class SettingsButtonListener implements View.OnClickListener {
    public final DecibelSettingsFragment fragment;

    public SettingsButtonListener(DecibelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DecibelSettingsFragment.onSettingsButtonClick(this.fragment, view);
    }
}
