/*
 * Stateless dialog button listener that passes the dialog and button index straight to the static
 * MetronomeFragment.onDialogDismiss, with no fragment instance involved.
 */
package app.metronome.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.metronome.MetronomeFragment;

public final class DialogDismissDelegate implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MetronomeFragment.onDialogDismiss(dialogInterface, i);
    }
}
