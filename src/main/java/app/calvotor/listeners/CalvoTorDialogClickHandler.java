package app.calvotor.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

/**
 * Dialog click listener that holds a fragment and forwards the dialog and the button index to
 * CalvoTorFragment.onDialogClick.
 */
public final class CalvoTorDialogClickHandler implements DialogInterface.OnClickListener {
    public final CalvoTorFragment fragment;

    public CalvoTorDialogClickHandler(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CalvoTorFragment.onDialogClick(fragment, dialog, which);
    }
}
