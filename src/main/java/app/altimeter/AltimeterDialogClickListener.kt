/*
 * Passes each dialog click, with the dialog and its which value, on to
 * AltimeterFragment.onUnitDialogConfirmed, along with the held fragment and int holder.
 */
package app.altimeter

import android.content.DialogInterface
import com.solvevia.toolbox.altimeter.AltimeterFragment
import kotlin.jvm.internal.Ref

class AltimeterDialogClickListener(
    @JvmField val fragment: AltimeterFragment,
    @JvmField val callback: Ref.IntRef
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        AltimeterFragment.onUnitDialogConfirmed(fragment, callback, dialog, which)
    }
}
