/*
 * Forwards a click on a retrieval choice in a dialog, with its Ref.IntRef selection holder, to
 * AltimeterSettingsFragment.onRetrievalChoiceSelected.
 */
package altimeter.listeners

import android.content.DialogInterface
import com.solvevia.toolbox.altimeter.settings.AltimeterSettingsFragment
import kotlin.jvm.internal.Ref

class RetrievalChoiceClickListener(private val state: Ref.IntRef) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AltimeterSettingsFragment.onRetrievalChoiceSelected(state, dialog, which)
    }
}
