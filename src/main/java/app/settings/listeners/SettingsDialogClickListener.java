/*
 * Holds no state and forwards each dialog button click, with its dialog and button index, to
 * SettingsFragment.onDialogDismissNoOp.
 */
package app.settings.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.settings.SettingsFragment;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsFragment.onDialogDismissNoOp(dialog, which);
    }
}
