/*
 * Dialog button handler that passes the dialog and pressed button index to
 * SplFragment.resetRecordingConfirmedForwarder for the fragment given at construction.
 */
package app.decibel.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.decibel.SplFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final SplFragment fragment;

    public DismissClickListener(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is forwarded unchanged, so the fragment method decides per button.
        SplFragment.resetRecordingConfirmedForwarder(fragment, dialogInterface, i);
    }
}
