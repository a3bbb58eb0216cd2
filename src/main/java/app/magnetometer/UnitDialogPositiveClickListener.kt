/*
 * Forwards a unit dialog's positive-button click to a static MagnetometerFragment handler, passing
 * the target fragment and the same mutable Ref.IntRef selection holder it was built with.
 */
package app.magnetometer

import android.content.DialogInterface
import com.solvevia.toolbox.magnetometer.MagnetometerFragment
import kotlin.jvm.internal.Ref

class UnitDialogPositiveClickListener(val fragment: MagnetometerFragment, val selection: Ref.IntRef) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        MagnetometerFragment.onUnitDialogPositive(fragment, selection, dialog, which)
    }
}
