/*
 * Forwards a unit dialog's negative-button click, with the dialog, button index and shared
 * Ref.IntRef selection holder, to a static handler on MagnetometerFragment.
 */
package app.magnetometer

import android.content.DialogInterface
import com.solvevia.toolbox.magnetometer.MagnetometerFragment
import kotlin.jvm.internal.Ref

class UnitDialogNegativeClickListener(val selection: Ref.IntRef) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        MagnetometerFragment.onUnitDialogNegative(selection, dialog, which)
    }
}
