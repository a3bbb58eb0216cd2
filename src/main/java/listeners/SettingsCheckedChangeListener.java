/*
 * Relays a compound button's checked-state change to the static
 * DecibelSettingsFragment.onSettingCheckedChanged, passing the stored fragment, the button and its
 * new checked value; no other state is kept.
 */
package listeners;

import android.widget.CompoundButton;

import com.solvevia.toolbox.decibel.settings.DecibelSettingsFragment;

public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DecibelSettingsFragment fragment;

    public SettingsCheckedChangeListener(DecibelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DecibelSettingsFragment.onSettingCheckedChanged(this.fragment, buttonView, isChecked);
    }
}
