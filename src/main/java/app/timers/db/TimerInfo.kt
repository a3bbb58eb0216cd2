/*
 * Holds one timer's settings and progress, with two checks derived from them.
 */
package app.timers.db

import android.net.Uri

data class TimerInfo
constructor(
    val id: Long,
    var name: String = "",
    var elapsedMillis: Long = 0L,
    var isRunning: Boolean = true,
    var durationMillis: Long = 0L,
    var alarmUri: Uri?
)
{
    // A zero duration makes a timer complete at once, since 0 >= 0.
    val isComplete: Boolean
        get() = (elapsedMillis >= durationMillis)
    val hasElapsedTime: Boolean
        get() = (elapsedMillis > 0L)
}
