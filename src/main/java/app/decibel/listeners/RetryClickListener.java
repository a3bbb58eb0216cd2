/*
 * Dialog button handler that passes a boolean fixed at construction, the fragment, the dialog and
 * the button index to SplFragment.onRetryDialogClickForwarder.
 */
package app.decibel.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.decibel.SplFragment;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final boolean enabled;
    public final SplFragment fragment;

    public RetryClickListener(boolean enabled, SplFragment splFragment) {
        // Captured once, so every click on this listener forwards the same flag; a different flag
        // needs a new instance.
        this.enabled = enabled;
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplFragment.onRetryDialogClickForwarder(enabled, fragment, dialogInterface, i);
    }
}
