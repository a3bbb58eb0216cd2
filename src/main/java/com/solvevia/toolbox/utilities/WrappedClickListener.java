/*
 * Keeps the given listener and on every click passes it, with the dialog and button index, to
 * MiscUtilsKt.onWrappedDialogClick rather than calling it itself.
 */
package com.solvevia.toolbox.utilities;

import android.content.DialogInterface;

public final class WrappedClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;

    public WrappedClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MiscUtilsKt.onWrappedDialogClick(this.listener, dialog, which);
    }
}
