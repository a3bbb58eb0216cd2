/*
 * Stateless dialog click listener: every click goes to the static ignoreDialogAction handler with
 * the dialog and the button value.
 */
package caliper.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CaliperFragment.ignoreDialogAction(dialogInterface, i);
    }
}
