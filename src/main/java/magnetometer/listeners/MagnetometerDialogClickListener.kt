/*
 * Relays a dialog click to the settings fragment class's confirm handler. It passes the given
 * fragment instance and a shared mutable int holder, so the handler acts on that fragment and can
 * read or update the held int.
 */
package magnetometer.listeners

import android.content.DialogInterface
import com.solvevia.toolbox.magnetometer.settings.MagnetometerSettingsFragment
import kotlin.jvm.internal.Ref

class MagnetometerDialogClickListener(
    private val fragment: MagnetometerSettingsFragment,
    private val target: Ref.IntRef): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        MagnetometerSettingsFragment.onUnitConfirmed(fragment, target, dialog, which)
    }
}
