/*
 * Passes a dialog click, with the dialog and its which index, to the static
 * DecibelSettingsFragment.onDialogClick; it holds no fragment.
 */
package listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.decibel.settings.DecibelSettingsFragment;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DecibelSettingsFragment.onDialogClick(dialog, which);
    }
}
