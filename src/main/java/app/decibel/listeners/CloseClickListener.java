/*
 * Dialog button handler that hands the dialog and pressed button index to
 * SplFragment.resetMaxConfirmedForwarder for the fragment given at construction.
 */
package app.decibel.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.decibel.SplFragment;

public final class CloseClickListener implements DialogInterface.OnClickListener {
    public final SplFragment fragment;

    public CloseClickListener(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is forwarded unchanged, so the fragment method chooses how each button
        // is handled.
        SplFragment.resetMaxConfirmedForwarder(fragment, dialogInterface, i);
    }
}
