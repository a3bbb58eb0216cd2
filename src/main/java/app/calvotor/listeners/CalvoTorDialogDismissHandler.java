package app.calvotor.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

/**
 * Stateless click listener; forwards the dialog and the button index to the static
 * CalvoTorFragment.onDialogDismiss.
 */
public final class CalvoTorDialogDismissHandler implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CalvoTorFragment.onDialogDismiss(dialog, which);
    }
}
