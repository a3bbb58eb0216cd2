/*
 * Stateless dialog click listener holding no fragment; every click goes to the static
 * ignoreDialogChoice handler with the dialog and button value.
 */
package caliper.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperDismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CaliperFragment.ignoreDialogChoice(dialogInterface, i);
    }
}
