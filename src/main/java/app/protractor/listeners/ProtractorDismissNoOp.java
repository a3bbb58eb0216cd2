/*
 * Stateless dialog click listener that passes the dialog and button index straight to the static
 * ProtractorFragment.onIgnoreClick.
 */
package app.protractor.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.protractor.ProtractorFragment;

public final class ProtractorDismissNoOp implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ProtractorFragment.onIgnoreClick(dialogInterface, which);
    }
}
