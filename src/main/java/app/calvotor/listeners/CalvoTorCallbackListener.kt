package app.calvotor.listeners

import android.content.DialogInterface

import com.solvevia.toolbox.spirit_level.CalvoTorFragment

import kotlin.jvm.internal.Ref

// Forwards a dialog click, together with the captured reference, to the fragment.
class CalvoTorCallbackListener constructor(
    @JvmField val callback: Ref.IntRef) : DialogInterface.OnClickListener {
    /**
     * Passes the dialog and the button index straight through; the choice is handled only in
     * CalvoTorFragment.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        CalvoTorFragment.onThemeItemClick(
            callback,
            dialog,
            which)
    }
}
