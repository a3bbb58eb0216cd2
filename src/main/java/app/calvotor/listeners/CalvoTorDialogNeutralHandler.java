package app.calvotor.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

/**
 * Stateless click listener; passes the dialog and the button index to the static
 * CalvoTorFragment.onDialogNeutral without any fragment.
 */
public final class CalvoTorDialogNeutralHandler implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CalvoTorFragment.onDialogNeutral(dialog, which);
    }
}
