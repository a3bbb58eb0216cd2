/*
 * Dialog button handler that hands the dialog and button index to
 * SplFragment.paywallOnExceedCountForwarder for the fragment it was built with.
 */
package app.decibel.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.decibel.SplFragment;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final SplFragment fragment;

    public CancelDialogClickListener(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The fragment reference is fixed at construction, so the listener acts on that instance
        // even if the screen is recreated.
        SplFragment.paywallOnExceedCountForwarder(fragment, dialogInterface, i);
    }
}
