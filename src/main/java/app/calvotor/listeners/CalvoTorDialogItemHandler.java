package app.calvotor.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

/**
 * Click listener that holds a fragment and forwards the dialog and the clicked index to
 * CalvoTorFragment.onDialogItem for handling.
 */
public final class CalvoTorDialogItemHandler implements DialogInterface.OnClickListener {
    public final CalvoTorFragment fragment;

    public CalvoTorDialogItemHandler(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CalvoTorFragment.onDialogItem(fragment, dialog, which);
    }
}
