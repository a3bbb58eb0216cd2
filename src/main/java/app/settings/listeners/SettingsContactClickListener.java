package app.settings.listeners;

import android.view.View;

import com.solvevia.toolbox.settings.SettingsFragment;

/**
 * Click listener that passes the held fragment and the view to onPrimaryActionClicked.
 */
public final class SettingsContactClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SettingsContactClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.onPrimaryActionClicked(fragment, view);
    }
}
