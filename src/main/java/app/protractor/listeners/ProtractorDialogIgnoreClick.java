/*
 * Stateless dialog click listener that forwards the dialog and clicked button index to the static
 * ProtractorFragment.onDialogIgnored.
 */
package app.protractor.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.protractor.ProtractorFragment;

public final class ProtractorDialogIgnoreClick implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ProtractorFragment.onDialogIgnored(dialogInterface, which);
    }
}
