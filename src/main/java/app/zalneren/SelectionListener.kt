/*
 * Records each row tapped in the single-choice picker into a shared IntRef, which the sheet's
 * apply listener reads later.
 */
package app.zalneren

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class SelectionListener(
    val selection: Ref.IntRef
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, index: Int) {
        ZalnerenAlarmSheet.rememberSelectedIndex(selection, di, index)
    }
}
