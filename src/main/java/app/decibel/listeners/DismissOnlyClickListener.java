/*
 * Stateless dialog button handler that forwards the dialog and button index to the static
 * SplFragment.noOpDialogClickAlt, needing no fragment.
 */
package app.decibel.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.decibel.SplFragment;

public final class DismissOnlyClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplFragment.noOpDialogClickAlt(dialogInterface, i);
    }
}
