/*
 * Dialog button handler that passes the click, the pressed button index and a boolean fixed at
 * construction to SplFragment.stopRecordingIfNeededForwarder.
 */
package app.decibel.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.decibel.SplFragment;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final boolean enabled;
    public final SplFragment fragment;

    public CancelClickListener(boolean enabled, SplFragment splFragment) {
        // The flag is captured once, so every click on this listener reuses the same value; a
        // different flag needs a new listener.
        this.enabled = enabled;
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplFragment.stopRecordingIfNeededForwarder(enabled, fragment, dialogInterface, i);
    }
}
