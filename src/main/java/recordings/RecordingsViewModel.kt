/*
 * Builds one LuxRecordingRepository from LuxRecordingDatabase.getDatabase(application).luxDao()
 * when the view model is created.
 */
package recordings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.solvevia.toolbox.database.zenderia.LuxRecordingDatabase

/** The light meter's saved sessions, for the list and detail screens. */
class RecordingsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Typed nullable though always assigned here, so callers reach it with ?.
     */
    val repository: LuxRecordingRepository? = LuxRecordingRepository(LuxRecordingDatabase.getDatabase(application).luxDao())
}
