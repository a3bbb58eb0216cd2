package app.calvotor.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

/**
 * Dialog click listener that holds a fragment and forwards the dialog and the button index to
 * CalvoTorFragment.onCalibrateClick.
 */
public final class CalvoTorCalibrateClickHandler implements DialogInterface.OnClickListener {
    public final CalvoTorFragment fragment;

    public CalvoTorCalibrateClickHandler(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CalvoTorFragment.onCalibrateClick(fragment, dialog, which);
    }
}
