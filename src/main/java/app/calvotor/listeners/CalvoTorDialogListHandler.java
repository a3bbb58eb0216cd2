package app.calvotor.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

/**
 * Click listener that holds a fragment and forwards the dialog and the clicked index to
 * CalvoTorFragment.onDialogList for handling.
 */
public final class CalvoTorDialogListHandler implements DialogInterface.OnClickListener {
    public final CalvoTorFragment fragment;

    public CalvoTorDialogListHandler(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CalvoTorFragment.onDialogList(fragment, dialog, which);
    }
}
