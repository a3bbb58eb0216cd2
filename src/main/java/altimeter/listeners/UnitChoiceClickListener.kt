/*
 * Forwards a click on a unit choice in a dialog, with its Ref.IntRef selection holder, to
 * AltimeterSettingsFragment.onUnitChoiceSelected.
 */
package altimeter.listeners

import android.content.DialogInterface
import com.solvevia.toolbox.altimeter.settings.AltimeterSettingsFragment
import kotlin.jvm.internal.Ref

class UnitChoiceClickListener(private val state: Ref.IntRef) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AltimeterSettingsFragment.onUnitChoiceSelected(state, dialog, which)
    }
}
