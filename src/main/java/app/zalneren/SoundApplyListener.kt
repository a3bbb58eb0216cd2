/*
 * Handles the sound picker's apply button by ignoring the button index and showing and saving the
 * row held in the shared IntRef.
 */
package app.zalneren

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class SoundApplyListener(
    val sheet: ZalnerenAlarmSheet,
    val sounds: Array<CharSequence?>,
    val selection: Ref.IntRef
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, index: Int) {
        ZalnerenAlarmSheet.applySelectedSound(sheet, sounds, selection, di, index)
    }
}
