/*
 * Dialog button handler that forwards the dialog and pressed button index to
 * SplFragment.paywallOnFreqWeightingForwarder for the stored fragment.
 */
package app.decibel.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.decibel.SplFragment;

public final class ChooseClickListener implements DialogInterface.OnClickListener {
    public final SplFragment fragment;

    public ChooseClickListener(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is passed through unchanged, so the fragment method decides what each
        // button means.
        SplFragment.paywallOnFreqWeightingForwarder(fragment, dialogInterface, i);
    }
}
