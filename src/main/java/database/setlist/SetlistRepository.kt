package database.setlist

import com.solvevia.toolbox.database.metronome.SetlistInfo
import kotlinx.coroutines.flow.Flow

/** Pass-through to the DAO for the metronome's setlist screens. */
class SetlistRepository(private val setlistDao: SetlistDao) {

    /** All setlists, ordered by id; emits again after every change. */
    val flow: Flow<List<SetlistInfo>> = setlistDao.getAll()

    /** The number of saved setlists (free users may keep two). */
    val count: Flow<Int> = setlistDao.count()

    /** Emits null once the setlist is deleted. */
    fun getSetlistFlow(id: Long): Flow<SetlistInfo?> = setlistDao.getById(id)

    suspend fun insert(setlist: SetlistInfo) = setlistDao.insert(setlist)

    suspend fun save(setlist: SetlistInfo) = setlistDao.update(setlist)

    suspend fun delete(setlist: SetlistInfo) = setlistDao.delete(setlist)
}
