package app.calvotor.listeners

import android.content.DialogInterface

import com.solvevia.toolbox.spirit_level.CalvoTorFragment

import kotlin.jvm.internal.Ref

/**
 * Unit dialog listener holding both the fragment and the captured reference for the static
 * handler.
 */
class CalvoTorUnitListener constructor(
    @JvmField val fragment: CalvoTorFragment,
    @JvmField val callback: Ref.IntRef) : DialogInterface.OnClickListener {
    /**
     * The fragment is passed explicitly because the handler is called through CalvoTorFragment,
     * not on an instance.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        CalvoTorFragment.onUnitDialogClick(
            fragment,
            callback,
            dialog,
            which)
    }
}
