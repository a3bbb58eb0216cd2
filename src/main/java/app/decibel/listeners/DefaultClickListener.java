/*
 * Stateless dialog button handler that hands the dialog and button index to the static
 * SplFragment.noOpDialogClickForwarder, so one instance can serve many dialogs.
 */
package app.decibel.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.decibel.SplFragment;

public final class DefaultClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplFragment.noOpDialogClickForwarder(dialogInterface, i);
    }
}
