/*
 * Forwards each dialog button click, with the dialog and button index, to
 * MiscUtilsKt.onDialogClick.
 */
package com.solvevia.toolbox.utilities;

import android.content.DialogInterface;

public final class MiscUtilsClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MiscUtilsKt.onDialogClick(dialog, which);
    }
}
