/*
 * Forwards a dialog click to the static DecibelSettingsFragment.onDialogOptionSelected with the
 * fragment captured at construction, the dialog, and the which value naming the clicked button or
 * item.
 */
package listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.decibel.settings.DecibelSettingsFragment;

public final class SettingsDialogOptionListener implements DialogInterface.OnClickListener {
    public final DecibelSettingsFragment fragment;

    public SettingsDialogOptionListener(DecibelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DecibelSettingsFragment.onDialogOptionSelected(this.fragment, dialog, which);
    }
}
