/*
 * Exercises the magnetometer tool end to end under Robolectric by registering a fake magnetic
 * field sensor and pushing readings through it. field sends one x, y, z event and idles the
 * looper, so each reading's effect can be read at once. recordAndSave, openDetail and export chain
 * the clicks that record, save, list, open and share a recording. Database work runs on other
 * threads, so settle sleeps and idles in turns before rows are read through the database
 * singleton, which the @After hook clears between tests.
 */
package com.solvevia.toolbox.magnetometer

import android.content.Intent
import android.hardware.Sensor
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.magnetometer.MagnetometerViewModel
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.util.Date
import android.net.Uri
import android.os.Environment
import java.io.File
import android.widget.EditText
import java.util.zip.ZipInputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import android.view.ViewGroup
import android.widget.ListView
import com.solvevia.toolbox.database.magnetometer.MagneticRecordingDatabase
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.magnetometer.views.MagneticTimelineView
import com.solvevia.toolbox.utilities.MagneticUnit
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class MagnetometerTest {

    /**
     * A getter, so each use reaches the current test's application.
     */
    private val sensorManager get() = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)!!

    @After
    fun closeDatabase() {
        // The database is a process-wide singleton; each test gets a new application. It is
        // forgotten, not closed: closing while an app thread opens it deadlocks in Room.
        val field = MagneticRecordingDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        // The field is static, so the receiver is null.
        field.set(null, null)
    }

    private fun startMagnetometer(): MainActivity {
        // Added before launch, so the screen finds a default magnetic sensor when it starts.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        AppLaunch.returningUser(ToolListItem.Magnetometer.ordinal)
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        return activity
    }

    private fun field(x: Float, y: Float, z: Float) {
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)!!)
                .setValues(floatArrayOf(x, y, z)).build()
        )
        // Runs the main looper so the display updates before the caller reads text.
        AppLaunch.idle()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun MainActivity.click(id: Int) { findViewById<View>(id)!!.performClick(); AppLaunch.idle() }

    private fun chooseInDialog(index: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Selects the row as a click would, then confirms, so the dialog applies the choice.
        dialog.listView.performItemClick(null, index, 0L)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
    }

    @Test
    fun liveFieldPerAxisAndItsStrength() {
        val activity = startMagnetometer()
        // x 30 and y -40 give a strength of sqrt(900 + 1600) = 50.
        field(30f, -40f, 0f)
        assertEquals("50.0", activity.text(R.id.value_text))
        assertEquals("X: 30.0", activity.text(R.id.count_label))
        assertEquals("Y: -40.0", activity.text(R.id.max_text))
        assertEquals("µT", activity.text(R.id.unit_text))
    }

    @Test
    fun unitDialogSwitchesToMilliGauss() {
        val activity = startMagnetometer()
        activity.click(R.id.unit_text)
        // Picking by ordinal relies on the dialog listing units in MagneticUnit order.
        chooseInDialog(MagneticUnit.milliGauss.ordinal)
        field(30f, -40f, 0f)
        assertEquals("mG", activity.text(R.id.unit_text))
        // 50 µT is 500 mG, since one microtesla is ten milligauss.
        assertEquals("500.0", activity.text(R.id.value_text))
    }

    private fun recordAndSave(activity: MainActivity) {
        activity.click(R.id.start_button)
        // This sample has strength 50 and the second has 60, so the recording averages 55.
        field(30f, 40f, 0f)
        AppLaunch.idle(500)
        field(0f, 0f, 60f)
        // The tests that follow expect this click plus the dialog's positive button to leave one
        // saved recording; settle lets the write finish.
        activity.click(R.id.help_button)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
    }

    @Test
    fun recordSaveAndListTheRecording() {
        val activity = startMagnetometer()
        recordAndSave(activity)
        activity.click(R.id.menu_button)
        // Ten rounds of idle and sleep give the list query time to deliver its rows.
        repeat(10) { AppLaunch.idle(50); Thread.sleep(20) }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The default name of the first recording; 55.0 is the average of its two samples.
        assertEquals("Recording 1", row.findViewById<TextView>(R.id.text_view)!!.text.toString())
        assertEquals("55.0 µT", row.findViewById<TextView>(R.id.label)!!.text.toString())
    }

    /**
     * About 1.4 seconds of alternating idle and sleep, so background writes and queries finish.
     */
    private fun settle() = repeat(20) { AppLaunch.idle(50); Thread.sleep(20) }

    private fun recordings() = runBlocking {
        // Opened on the current application; the @After hook makes this a fresh instance in each
        // test.
        MagneticRecordingDatabase.getDatabase(RuntimeEnvironment.getApplication()).magneticDao().getAllRecordings().first()
    }

    private fun openDetail(activity: MainActivity) {
        recordAndSave(activity)
        activity.click(R.id.menu_button)
        settle()
        // Opens the detail of the only recording, at position 0.
        activity.findViewById<RecyclerView>(R.id.recycler_view)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
    }

    @Test
    fun detailEditSaveAndExportCsv() {
        val activity = startMagnetometer()
        openDetail(activity)
        activity.findViewById<EditText>(R.id.input_edit)!!.setText("Desk lamp")
        // settle follows because the save is written off the main thread.
        shadowOf(activity).clickMenuItem(R.id.save)
        settle()
        assertEquals("Desk lamp", recordings().single().name)

        // The shared file is a zip, and only its first entry is read.
        val text = ZipInputStream(export(activity, 0).inputStream()).use { it.nextEntry; it.readBytes().decodeToString() }
        assertTrue(text.contains("Avg (µT): 55.0"))
        // The second sample's axes, 0, 0 and 60, as a CSV row.
        assertTrue(text.contains("0.0,0.0,60.0,"))
    }

    /** Picks the export menu's item [index] and returns the file that is shared. */
    private fun export(activity: MainActivity, index: Int): File {
        activity.findViewById<View>(R.id.exportBtnMenu)!!.performClick()
        AppLaunch.idle()
        // Robolectric keeps the latest PopupWindow; its content may be the ListView itself,
        // contain one with the platform list id, or hold it as its first child.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val items = popup as? ListView ?: popup.findViewById<ListView>(android.R.id.list) ?: (popup as ViewGroup).getChildAt(0) as ListView
        items.performItemClick(null, index, 0L)
        AppLaunch.idle()
        // The started activity carries the share intent in EXTRA_INTENT, and that intent carries
        // the file's uri.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Takes the uri's last segment as the file name in the Downloads folder.
        return File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), uri.lastPathSegment!!)
    }

    // The PDF report is left untested: Robolectric has no PdfDocument, whose pages are native.
    @Test
    fun detailExportsAnHtmlReport() {
        val activity = startMagnetometer()
        openDetail(activity)
        val html = ZipInputStream(export(activity, 1).inputStream()).use { it.nextEntry; it.readBytes().decodeToString() }
        // Index 1 is the HTML report, which must name the default recording.
        assertTrue(html.contains("<html", ignoreCase = true) && html.contains("Recording 1"))
    }

    @Test
    fun selectedRecordingsAreDeletedFromTheList() {
        val activity = startMagnetometer()
        recordAndSave(activity)
        activity.click(R.id.menu_button)
        settle()
        // Selection mode, select all, then delete; the confirmation dialog follows.
        shadowOf(activity).clickMenuItem(R.id.start_selection)
        shadowOf(activity).clickMenuItem(R.id.toggle_select_all)
        shadowOf(activity).clickMenuItem(R.id.delete_items)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(recordings().isEmpty())
    }

    @Test
    fun deleteFromTheDetail() {
        val activity = startMagnetometer()
        openDetail(activity)
        // Clicking saveBtnMenu and confirming the dialog is expected to delete the recording.
        shadowOf(activity).clickMenuItem(R.id.saveBtnMenu)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(recordings().isEmpty())
    }

    @Test
    fun axisToggleHidesTheAxisOnTheTimeline() {
        val activity = startMagnetometer()
        activity.click(R.id.first_button)
        // first_button turns the X axis off on the timeline and in the stored setting.
        assertFalse(activity.findViewById<MagneticTimelineView>(R.id.lux_timeline_view)!!.mShowX)
        assertFalse(AppLaunch.preferences().getBoolean("settingKeyMagnetometerIsEnabledAxisX", true))
    }

    @Test
    fun calibrationShowsTheFieldStrength() {
        val activity = startMagnetometer()
        activity.click(R.id.image_button2)
        field(30f, 40f, 0f)
        assertEquals("50 (µT)", activity.text(R.id.magnetometer_calibration_status_text))
        // A 50 µT reading is expected to fill the progress bar to 25.
        assertEquals(25, activity.findViewById<LinearProgressIndicator>(R.id.progress)!!.progress)
    }

    @Test
    fun glossaryOpensAndGoesBack() {
        val activity = startMagnetometer()
        activity.click(R.id.magnetometer_close_button)
        assertEquals(R.id.magnetometerGlossaryFragment, AppLaunch.navController(activity).currentDestination!!.id)
        // The navigation icon is the toolbar's first ImageButton child.
        activity.findViewById<Toolbar>(R.id.toolbar)!!.navigationIconView().performClick()
        AppLaunch.idle()
        assertEquals(R.id.magnetometerFragment, AppLaunch.navController(activity).currentDestination!!.id)
    }

    @Test
    fun settingsUnitReachesTheMeter() {
        val activity = startMagnetometer()
        shadowOf(activity).clickMenuItem(R.id.main_menu_settings)
        AppLaunch.idle()
        // The container row opens the unit dialog; choosing milligauss shows its name as the
        // subtitle.
        activity.click(R.id.container)
        chooseInDialog(MagneticUnit.milliGauss.ordinal)
        assertEquals("Milligauss", activity.text(R.id.subtitle_text))
        AppLaunch.navController(activity).navigateUp()
        AppLaunch.idle()
        // 48.6 µT should read 486.0 mG back on the meter, showing the setting reached it.
        field(0f, 0f, 48.6f)
        assertEquals("mG", activity.text(R.id.unit_text))
        assertEquals("486.0", activity.text(R.id.value_text))
    }

    @Test
    fun recordingStopsPastItsInterval() {
        val activity = startMagnetometer()
        val viewModel = ViewModelProvider(activity)[MagnetometerViewModel::class.java]
        activity.click(R.id.start_button)
        field(30f, 40f, 0f)
        // Moves the start back one second past the interval, so the next reading finds the time
        // used up.
        viewModel.startTime = Date(viewModel.startTime.time - viewModel.intervalMillis - 1000)
        field(30f, 40f, 0f)
        assertFalse(viewModel.recording)
        // Only the first reading is kept; the one that finds the time up is not added.
        assertEquals(1, viewModel.history.size)
    }

    @Test
    fun fieldStrengthAndUnits() {
        // Axes 3, 4 and 12 give sqrt(9 + 16 + 144) = 13.
        assertEquals(13f, MagneticData(3f, 4f, 12f, 0L).magnitude, 1e-5f)
        assertEquals(486f, MagneticUnit.milliGauss.fromMicroTesla(48.6f), 1e-3f)
        assertEquals(48.6f, MagneticUnit.microTesla.fromMicroTesla(48.6f), 1e-5f)
    }

    /**
     * Returns the first ImageButton child, which these tests click as the navigation button.
     */
    private fun Toolbar.navigationIconView(): View =
        (0 until childCount).map(::getChildAt).first { it is android.widget.ImageButton }
}
