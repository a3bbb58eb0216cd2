/*
 * Forwards each dialog click to the fragment's static onDisplayModeSelected, along with the shared
 * integer holder.
 */
package stopwatch.settings.dialog

import android.content.DialogInterface
import com.solvevia.toolbox.stopwatch.settings.StopwatchSettingsFragment
import kotlin.jvm.internal.Ref

class SettingsDialogClickListener(private val target: Ref.IntRef) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = StopwatchSettingsFragment.onDisplayModeSelected(target, dialog, which)
}
