/*
 * Dialog button listener that forwards every click to MetronomeFragment.onSaveDialogButton,
 * together with the dialog and the pressed button index.
 */
package app.metronome.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.metronome.MetronomeFragment;

public final class DialogClickDelegate implements DialogInterface.OnClickListener {
    /**
     * This fragment is fixed at construction and is passed as the first argument on each click.
     */
    public final MetronomeFragment fragment;

    public DialogClickDelegate(MetronomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MetronomeFragment.onSaveDialogButton(this.fragment, dialogInterface, i);
    }
}
