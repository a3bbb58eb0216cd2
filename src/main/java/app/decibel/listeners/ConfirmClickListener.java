/*
 * Dialog button handler that passes a boolean fixed at construction, the fragment, the dialog and
 * the button index to SplFragment.stopRecordingIfNotSavedForwarder.
 */
package app.decibel.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.decibel.SplFragment;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final boolean enabled;
    public final SplFragment fragment;

    public ConfirmClickListener(boolean enabled, SplFragment splFragment) {
        // Stored once, so every click on this listener forwards the same flag; building the
        // listener is the only way to choose it.
        this.enabled = enabled;
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplFragment.stopRecordingIfNotSavedForwarder(enabled, fragment, dialogInterface, i);
    }
}
