/*
 * Dialog button handler that forwards the dialog and pressed button index to
 * SplFragment.paywallOnExceedCountAlt for the fragment given at construction.
 */
package app.decibel.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.decibel.SplFragment;

public final class ToggleClickListener implements DialogInterface.OnClickListener {
    public final SplFragment fragment;

    public ToggleClickListener(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is forwarded unchanged, so the fragment method decides per button.
        SplFragment.paywallOnExceedCountAlt(fragment, dialogInterface, i);
    }
}
