/*
 * Dialog button listener for one fragment; every click passes the dialog and the integer
 * identifying the pressed button straight to onPrimaryPaywallConfirmed.
 */
package caliper.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperCancelDialogListener implements DialogInterface.OnClickListener {
    public final CaliperFragment fragment;

    public CaliperCancelDialogListener(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CaliperFragment.onPrimaryPaywallConfirmed(this.fragment, dialogInterface, i);
    }
}
