/*
 * Forwards a view click to the static DecibelSettingsFragment.onSettingsViewOption, passing the
 * fragment captured at construction and the view that was clicked.
 */
package listeners;

import android.view.View;

import com.solvevia.toolbox.decibel.settings.DecibelSettingsFragment;

public final class SettingsViewOptionListener implements View.OnClickListener {
    public final DecibelSettingsFragment fragment;

    public SettingsViewOptionListener(DecibelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DecibelSettingsFragment.onSettingsViewOption(this.fragment, view);
    }
}
