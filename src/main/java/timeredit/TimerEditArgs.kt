/*
 * Rebuilds the timer-edit argument from a navigation Bundle; a Bundle without the key yields id 0,
 * since Bundle.getLong defaults to 0.
 */
package timeredit

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The edit screen's argument: the id of the timer to edit, put by the list's action under
 * "timerId".
 */
data class TimerEditArgs(val id: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimerEditArgs = TimerEditArgs(bundle.getLong("timerId"))
    }
}
