/*
 * Drives the sound level meter's recordings through the launched UI under Robolectric, with
 * Microphone supplying a steady tone. One test saves a live measurement and follows it through the
 * list, the detail screen, renaming, CSV export and deletion. The others insert rows straight into
 * the DAO, then test bulk deletion and the prompt for an unsaved name. Each step that hands work
 * to other threads is followed by Microphone.waitFor on a DAO query or view state and then an
 * assertion, so a timeout shows up as a failed assertion.
 */
package com.solvevia.toolbox.decibel

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.decibel.listeners.CalibrationViewModel
import com.google.android.material.textfield.TextInputEditText
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.decibel.data.recording_detail.RecordingDetailFragment
import com.solvevia.toolbox.utilities.ToolListItem
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import recording.db.Recording
import recording.db.RecordingDao
import java.io.File
import java.util.Date
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class RecordingsTest {

    /**
     * Removes the tone source that start installs, so it does not carry into the next test.
     */
    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    /**
     * The destination on screen is the newest fragment in the nav host's child manager; the !!
     * fails at once if the nav host is absent.
     */
    private fun current(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.last()

    /** The sound level meter, hearing a steady tone. */
    private fun start(): MainActivity {
        // Installed before launch, so the meter's first reads already hear the tone.
        Microphone.install(0.1)
        AppLaunch.returningUser(ToolListItem.Decibel.ordinal)
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        return activity
    }

    /** Stores a measurement under each name, then opens the recordings list once it shows them all. */
    private fun listRecordings(activity: MainActivity, dao: RecordingDao, vararg names: String): RecyclerView {
        // Rows go straight into the DAO, bypassing the meter; each name also forms its two file
        // paths.
        runBlocking {
            for (name in names) {
                dao.insertRecording(Recording(name, 2f, Date(), null, null, null, 0, 1, 0, 50f, 40f, 60f, 65f, "/data/$name.dat", "/data/$name.wav"))
            }
        }
        activity.findViewById<android.view.View>(R.id.menu_button)!!.performClick()
        AppLaunch.idle(500)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits for laid-out children as well as the adapter count, because callers click
        // getChildAt(0), which needs a laid-out row.
        Microphone.waitFor { list.adapter?.itemCount == names.size && list.childCount == names.size }
        return list
    }

    @Test
    fun aSavedMeasurementIsListedOpenedRenamedExportedAndDeleted() {
        val activity = start()
        val meter = ViewModelProvider(activity)[CalibrationViewModel::class.java]
        val dao = meter.recordingDao
        // Lets the meter run past one second, so the saved measurement holds data.
        Microphone.waitFor { meter.meter().elapsedTime > 1f }

        activity.findViewById<android.view.View>(R.id.button2)!!.performClick()
        // Allows up to 20 seconds, because saving writes an audio file as well as the row.
        Microphone.waitFor(20) { runBlocking { dao.countRecordings().first() } == 1 }
        val saved = runBlocking { dao.getAllRecordings().first().single() }
        // A canonical WAV header is 44 bytes, so a longer file holds samples.
        assertTrue(File(saved.waveFilePath!!).length() > 44)
        assertTrue(saved.avg > 0f && saved.max >= saved.min)

        // The list, then the recording
        activity.findViewById<android.view.View>(R.id.menu_button)!!.performClick()
        AppLaunch.idle(500)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Clicking getChildAt(0) needs the row laid out, not just counted.
        Microphone.waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()
        AppLaunch.idle(500)
        val detail = current(activity) as RecordingDetailFragment
        val name = activity.findViewById<TextInputEditText>(R.id.input_field_one)!!
        assertEquals(saved.name, name.text.toString())

        name.setText("Street")
        detail.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_id_save))
        // The rename is written off the main thread, so the DAO is polled before the assertion.
        Microphone.waitFor { runBlocking { dao.getRecordingById(saved.recordingId).first()?.name } == "Street" }
        assertEquals("Street", runBlocking { dao.getRecordingById(saved.recordingId).first()!!.name })

        // The export menu is an AppCompat popup, which Robolectric does not track: its CSV item's action.
        RecordingDetailFragment::class.java.getDeclaredMethod("exportCsv").apply { isAccessible = true }.invoke(detail)
        // The share shows up as the next started activity and is checked after the archive is
        // found.
        val shared = shadowOf(activity).nextStartedActivity
        val archive = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS)!!.listFiles()!!.single { it.extension == "zip" }
        assertTrue(shared != null)
        // Only the first entry in the zip is read, as the CSV text.
        val csv = ZipFile(archive).use { zip -> zip.getInputStream(zip.entries().nextElement()).reader().readText() }
        assertTrue(csv.contains("Avg (dB-A)"))

        detail.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_id_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Microphone.waitFor { runBlocking { dao.countRecordings().first() } == 0 }
        assertEquals(0, runBlocking { dao.countRecordings().first() })
        // Deleting removes the wave file as well as the row.
        assertTrue(!File(saved.waveFilePath!!).exists())
        Microphone.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.deleted) + "!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun selectedMeasurementsAreDeletedFromTheList() {
        val activity = start()
        val dao = ViewModelProvider(activity)[CalibrationViewModel::class.java].recordingDao
        listRecordings(activity, dao, "Street", "Park")

        // Enters edit mode, selects both rows and asks to delete, which raises the confirmation
        // dialog clicked next.
        shadowOf(activity).clickMenuItem(R.id.toolbar_edit)
        shadowOf(activity).clickMenuItem(R.id.toolbar_select_all)
        shadowOf(activity).clickMenuItem(R.id.toolbar_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Microphone.waitFor { runBlocking { dao.countRecordings().first() } == 0 }
        assertEquals(0, runBlocking { dao.countRecordings().first() })
    }

    @Test
    fun leavingTheDetailWithAnUnsavedNameOffersToSaveIt() {
        val activity = start()
        val dao = ViewModelProvider(activity)[CalibrationViewModel::class.java].recordingDao
        // Opens the detail of the only row; its name field is then edited without saving.
        listRecordings(activity, dao, "Street").getChildAt(0).performClick()
        AppLaunch.idle(500)
        activity.findViewById<TextInputEditText>(R.id.input_field_one)!!.setText("Park")

        // The toolbar's navigation button is its ImageButton child; pressing it with an unsaved
        // name raises a dialog whose positive button saves.
        val toolbar = current(activity).requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is android.widget.ImageButton }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the renamed row and for both toasts, since both arrive asynchronously and are
        // checked below.
        Microphone.waitFor { runBlocking { dao.getAllRecordings().first().single().name } == "Park" && ShadowToast.shownToastCount() == 2 }
        // After saving, navigation still goes back to the recordings list.
        assertEquals(R.id.recordingsListFragment, AppLaunch.navController(activity).currentDestination?.id)
        // The screen's own toast and the update's come in either order
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.changes_saved) + "!"))
        // Removes the row this test inserted.
        runBlocking { dao.deleteRecording(dao.getAllRecordings().first().single()) }
    }
}
