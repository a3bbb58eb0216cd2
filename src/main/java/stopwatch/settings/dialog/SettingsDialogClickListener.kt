package stopwatch.settings.dialog

import android.content.DialogInterface
import com.solvevia.toolbox.stopwatch.settings.StopwatchSettingsFragment
import kotlin.jvm.internal.D_2

/**
 * Passes the dialog and chosen index to StopwatchSettingsFragment.onDisplayModeSelected.
 */
class SettingsDialogClickListener(private val target: D_2) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = StopwatchSettingsFragment.onDisplayModeSelected(target, dialog, which)
}
