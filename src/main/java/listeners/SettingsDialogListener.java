/*
 * Forwards a dialog click to the static DecibelSettingsFragment.onDialogSelected with the fragment
 * captured at construction, the dialog, and the which value naming the clicked button or item.
 */
package listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.decibel.settings.DecibelSettingsFragment;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final DecibelSettingsFragment fragment;

    public SettingsDialogListener(DecibelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DecibelSettingsFragment.onDialogSelected(this.fragment, dialog, which);
    }
}
