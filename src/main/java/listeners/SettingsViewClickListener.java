/*
 * Forwards a view click to the static DecibelSettingsFragment.onSettingsViewClick, passing the
 * fragment captured at construction and the view that was clicked.
 */
package listeners;

import android.view.View;

import com.solvevia.toolbox.decibel.settings.DecibelSettingsFragment;

public final class SettingsViewClickListener implements View.OnClickListener {
    public final DecibelSettingsFragment fragment;

    public SettingsViewClickListener(DecibelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DecibelSettingsFragment.onSettingsViewClick(this.fragment, view);
    }
}
