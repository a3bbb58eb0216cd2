/*
 * Forwards each dialog button click, with the dialog and button index, to
 * MiscUtilsKt.onAltDialogClick.
 */
package com.solvevia.toolbox.utilities;

import android.content.DialogInterface;

public final class MiscUtilsAltClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MiscUtilsKt.onAltDialogClick(dialog, which);
    }
}
