/*
 * Dialog button listener for one fragment; each click passes the dialog and the integer naming the
 * pressed button to onSecondaryPaywallConfirmed unchanged.
 */
package caliper.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperConfirmDialogListener implements DialogInterface.OnClickListener {
    public final CaliperFragment fragment;

    public CaliperConfirmDialogListener(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CaliperFragment.onSecondaryPaywallConfirmed(this.fragment, dialogInterface, i);
    }
}
