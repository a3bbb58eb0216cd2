package altimeter.listeners

import android.content.DialogInterface
import com.solvevia.toolbox.altimeter.settings.AltimeterSettingsFragment
import kotlin.jvm.internal.D_2

/**
 * Forwards unit choice clicks to the fragment, together with state.
 */
class UnitChoiceClickListener(private val state: D_2) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AltimeterSettingsFragment.onUnitChoiceSelected(state, dialog, which)
    }
}
