/*
 * Forwards a dialog's item clicks, with the clicked position, to a handler on the settings
 * fragment class, passing a shared mutable int holder the handler can read or update.
 */
package magnetometer.listeners

import android.content.DialogInterface
import com.solvevia.toolbox.magnetometer.settings.MagnetometerSettingsFragment
import kotlin.jvm.internal.Ref

class DialogClickListener(private val target: Ref.IntRef
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        MagnetometerSettingsFragment.onUnitItemSelected(target, dialog, which)
    }
}
