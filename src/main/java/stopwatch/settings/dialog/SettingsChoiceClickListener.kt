/*
 * Forwards a dialog choice click to the fragment's static onDisplayModeConfirm. It passes the
 * fragment, the item labels and a shared mutable integer holder along with the click.
 */
package stopwatch.settings.dialog

import android.content.DialogInterface
import com.solvevia.toolbox.stopwatch.settings.StopwatchSettingsFragment
import kotlin.jvm.internal.Ref

class SettingsChoiceClickListener(
    private val fragment: StopwatchSettingsFragment,
    private val items: Array<CharSequence>,
    private val onSelect: Ref.IntRef
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = StopwatchSettingsFragment.onDisplayModeConfirm(fragment, items, onSelect, dialog, which)
}
