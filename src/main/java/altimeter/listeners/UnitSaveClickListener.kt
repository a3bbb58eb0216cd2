/*
 * Forwards a dialog button click to AltimeterSettingsFragment.onUnitSaveClick, passing along the
 * fragment it was built with and its Ref.IntRef selection holder.
 */
package altimeter.listeners

import android.content.DialogInterface
import com.solvevia.toolbox.altimeter.settings.AltimeterSettingsFragment
import kotlin.jvm.internal.Ref

class UnitSaveClickListener(
    private val fragment: AltimeterSettingsFragment, private val state: Ref.IntRef
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AltimeterSettingsFragment.onUnitSaveClick(fragment, state, dialog, which)
    }
}
