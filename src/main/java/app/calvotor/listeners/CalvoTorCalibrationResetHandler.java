/*
 * Lets a dialog button call CalvoTorFragment.onCalibrationResetClick, passing on the fragment
 * given at construction together with the dialog and the clicked button.
 */
package app.calvotor.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

/**
 * Click listener that forwards to CalvoTorFragment.onCalibrationResetClick.
 */
public final class CalvoTorCalibrationResetHandler implements DialogInterface.OnClickListener {
    public final CalvoTorFragment fragment;

    public CalvoTorCalibrationResetHandler(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CalvoTorFragment.onCalibrationResetClick(fragment, dialog, which);
    }
}
