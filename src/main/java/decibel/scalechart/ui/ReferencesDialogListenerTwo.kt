/*
 * Adapts a dialog button click into a call to
 * ScaleChartReferencesFragment.onSecondReferencesDialogClick, forwarding the fragment and the
 * mutable IntRef held since construction, plus the dialog and clicked index.
 */
package decibel.scalechart.ui

import android.content.DialogInterface
import com.solvevia.toolbox.decibel.scale_chart_references.ScaleChartReferencesFragment
import kotlin.jvm.internal.Ref

class ReferencesDialogListenerTwo (
    val f: ScaleChartReferencesFragment,
    val ref: Ref.IntRef
) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ScaleChartReferencesFragment.onSecondReferencesDialogClick(f, ref, dialog, which)
    }
}
