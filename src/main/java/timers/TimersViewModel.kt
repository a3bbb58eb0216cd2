/*
 * Exposes the repository's timers as LiveData and runs a one-second loop that advances the running
 * timers and writes each change back. Gaining an observer starts the loop through onActive.
 * cleanUp cancels the loop and the next onActive starts a new one, while viewModelScope ends it
 * when the ViewModel is cleared. The start, stop, reset, save and delete calls change the given
 * TimerInfo object and hand it to the repository in a coroutine.
 */
package timers

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.timers.db.TimerInfo
import app.timers.db.TimerRepository
import com.solvevia.toolbox.database.timer.TimerDatabase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The timers and the clock that runs them: while the list is observed, every running timer gains
 * a second of elapsed time each second and stops once it reaches its duration.
 */
class TimersViewModel(application: Application) : AndroidViewModel(application) {

    val repository: TimerRepository? = TimerRepository(TimerDatabase.getDatabase(application).timerDao())

    private var ticker: Job? = null

    val allTimers: LiveData<List<TimerInfo>> = object : MediatorLiveData<List<TimerInfo>>() {
        override fun onActive() {
            super.onActive()
            startTicking()
        }
    }.apply {
        addSource(repository!!.getAllTimers().asLiveData()) { value = it }
    }

    private fun startTicking() {
        // The job stays alive after observers leave, so a second onActive returns here instead of
        // starting a second loop that would add two seconds per tick.
        if (ticker?.isActive == true) return
        ticker = viewModelScope.launch {
            while (true) {
                delay(TICK_MILLIS)
                // Works on the objects held in the LiveData's current value; an empty or not yet
                // loaded list just skips the tick.
                for (timer in allTimers.value.orEmpty()) {
                    if (timer.isRunning && !timer.isComplete) {
                        // coerceAtMost keeps the time from passing the duration: at 59,500 of
                        // 60,000 ms a tick gives 60,000, not 60,500.
                        timer.elapsedMillis = (timer.elapsedMillis + TICK_MILLIS).coerceAtMost(timer.durationMillis)
                        // A timer that has run its whole duration stops, finished.
                        timer.isRunning = !timer.isComplete
                        repository?.update(timer)
                    }
                }
            }
        }
    }

    fun startTimer(timer: TimerInfo) {
        timer.isRunning = true
        saveTimer(timer)
    }

    fun stopTimer(timer: TimerInfo) {
        timer.isRunning = false
        saveTimer(timer)
    }

    fun resetTimer(timer: TimerInfo) {
        timer.isRunning = false
        timer.elapsedMillis = 0L
        saveTimer(timer)
    }

    fun saveTimer(timer: TimerInfo) {
        viewModelScope.launch { repository?.update(timer) }
    }

    fun deleteTimer(timer: TimerInfo) {
        viewModelScope.launch { repository?.delete(timer) }
    }

    /** Stops the clock while the activity is gone; observing the timers again restarts it. */
    fun cleanUp() {
        ticker?.cancel()
        ticker = null
    }

    /** Adds a timer; a new timer runs from the start. */
    fun createTimer(name: String, durationMillis: Long, alarmUri: Uri?) {
        viewModelScope.launch {
            repository?.insert(TimerInfo(System.currentTimeMillis(), name, durationMillis = durationMillis, alarmUri = alarmUri))
        }
    }

    companion object {
        private const val TICK_MILLIS = 1000L
    }
}
