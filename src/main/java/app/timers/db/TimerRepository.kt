/*
 * Passes each timer read and write straight to the TimerDao and adds no logic of its own. Writes
 * are suspend calls, while reads hand back the DAO's Flows for callers to observe.
 */
package app.timers.db

import kotlinx.coroutines.flow.Flow

class TimerRepository(private val timerDAO: TimerDao) {

    suspend fun insert(timerInfo: TimerInfo) {
        timerDAO.insert(timerInfo)
    }

    suspend fun delete(timerInfo: TimerInfo) {
        timerDAO.delete(timerInfo)
    }

    fun getAllTimers(): Flow<List<TimerInfo>> {
        return timerDAO.getAllTimers()
    }

    fun observeTimer(id: Long): Flow<TimerInfo?> {
        return timerDAO.getTimerById(id)
    }

    suspend fun update(timerInfo: TimerInfo) {
        timerDAO.update(timerInfo)
    }
}
