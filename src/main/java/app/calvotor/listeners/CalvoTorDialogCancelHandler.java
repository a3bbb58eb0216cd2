package app.calvotor.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

/**
 * Click listener that forwards to CalvoTorFragment.onDialogCancel. Despite the name, it is
 * registered as an OnClickListener, not an OnCancelListener.
 */
public final class CalvoTorDialogCancelHandler implements DialogInterface.OnClickListener {
    public final CalvoTorFragment fragment;

    public CalvoTorDialogCancelHandler(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CalvoTorFragment.onDialogCancel(fragment, dialog, which);
    }
}
