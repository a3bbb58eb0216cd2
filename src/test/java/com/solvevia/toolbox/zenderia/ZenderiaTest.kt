/*
 * Robolectric tests that drive the light meter inside MainActivity end to end. A shadow light
 * sensor feeds lux events, and clicks, menu items and dialog buttons go through the real views.
 * Results are checked on screen, in LuxmeterViewModel and in the Room tables through the DAO. Each
 * test starts as a returning user whose last tool is Zenderia. Where a test needs saved sessions,
 * it stores them before launch() as DAO rows plus serialized sample files. Room writes finish on
 * background threads, so checks on stored rows poll through until().
 */
package com.solvevia.toolbox.zenderia

import android.content.DialogInterface
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.recording.data.LuxRecording
import glossary.GlossaryAdapter
import com.google.android.material.slider.Slider
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.database.zenderia.LuxRecordingDatabase
import com.solvevia.toolbox.utilities.ToolListItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lux.LuxmeterViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream
import java.util.Date
import java.util.zip.ZipInputStream

/** The light meter, started from MainActivity as a returning user's last tool. */
@RunWith(RobolectricTestRunner::class)
class ZenderiaTest {
    /**
     * A getter rather than a stored value, so each access reads the current test's application;
     * the sensor manager and DAO getters below follow it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val sensorManager get() = app.getSystemService(SensorManager::class.java)
    /**
     * Every fed event names this sensor, so only listeners registered for it receive the readings.
     */
    private val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
    private val dao get() = LuxRecordingDatabase.getDatabase(app).luxDao()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Registered before any test calls launch(), so the meter can find a light sensor when the
        // activity starts.
        shadowOf(sensorManager).addSensor(light)
        AppLaunch.returningUser(ToolListItem.Zenderia.ordinal)
    }

    @After
    fun closeDatabase() {
        // The database is a process-wide singleton; each test gets a new application. It is
        // forgotten, not closed: closing while an app thread opens it deadlocks in Room.
        val field = LuxRecordingDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        field.set(null, null)
    }

    private fun launch() {
        // The activity is kept for every helper below, which all look up views, menus and the
        // ViewModel on it.
        activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
    }

    private fun feed(lux: Float) {
        // The timestamp comes from elapsedRealtimeNanos, as real sensor events use; the value
        // array holds the single lux reading.
        val event = SensorEventBuilder.newBuilder().setSensor(light).setValues(floatArrayOf(lux))
            .setTimestamp(SystemClock.elapsedRealtimeNanos()).build()
        shadowOf(sensorManager).sendSensorEventToListeners(event)
        AppLaunch.idle(100)
    }

    /**
     * The !! makes a missing view fail the test at once, at the lookup, rather than at a later
     * call.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun click(id: Int) {
        view<View>(id).performClick()
        AppLaunch.idle()
    }

    private fun menu(id: Int) {
        shadowOf(activity).clickMenuItem(id)
        AppLaunch.idle()
    }

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * The cast requires the newest dialog to be an AndroidX AlertDialog; press() and the list
     * clicks rely on its getButton and listView.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun press(button: Int) {
        dialog().getButton(button).performClick()
        AppLaunch.idle()
    }

    private fun destination() = AppLaunch.navController(activity).currentDestination?.id

    /** Waits for Room's background work and the main thread. */
    private fun until(condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            Thread.sleep(10)
            AppLaunch.idle()
        }
        fail("condition not met")
    }

    /**
     * first() takes the flow's current emission, so this is a snapshot of the table at the moment
     * of the call.
     */
    private fun sessions() = runBlocking { dao.getAllRecordings().first() }

    /**
     * Writes a session the way the app stores one: a serialized ArrayList of LuxData in filesDir
     * and a LuxRecording row pointing at that file. Timestamps start at 1_700_000_000_000 and step
     * by 100, so the second sample carries 1700000000100, which the CSV test looks for. samples
     * must not be empty, because min() and max() throw on an empty list. The returned id is that
     * of the last row getAllRecordings yields after the insert.
     */
    private fun storeSession(name: String, samples: List<Float>): Long {
        val file = File(app.filesDir, "$name.dat")
        ObjectOutputStream(FileOutputStream(file)).use { out ->
            out.writeObject(ArrayList(samples.mapIndexed { i, lux -> LuxData(lux, 1_700_000_000_000 + i * 100L) }))
        }
        val recording = LuxRecording(name, 2f, Date(), "Berlin", "Pixel", "", 0, samples.average().toFloat(),
            samples.min(), samples.max(), file.absolutePath)
        return runBlocking { dao.insertRecording(recording); dao.getAllRecordings().first().last().id }
    }

    private fun record(vararg lux: Float) {
        // Start is clicked before feeding because a paused meter ignores readings, as
        // pausedMeterKeepsItsReadings shows.
        click(R.id.start_button)
        lux.forEach { feed(it) }
    }

    /**
     * Opens the sessions list and waits until rows are bound before tapping the first one. It then
     * waits for the detail's first input field to fill, which shows the session has loaded.
     */
    private fun openSession() {
        click(R.id.image_button2)
        val list = view<RecyclerView>(R.id.recycler_view)
        until { list.childCount > 0 }
        list.getChildAt(0).performClick()
        AppLaunch.idle()
        until { activity.findViewById<TextView>(R.id.input_field_one)?.text?.isNotEmpty() == true }
    }

    @Test
    fun meterShowsTheLiveReadingAndItsLightLevel() {
        launch()
        val m = ViewModelProvider(activity)[LuxmeterViewModel::class.java]
        record(500f)
        assertEquals("500", text(R.id.value_text))
        assertEquals("Indoor lighting", text(R.id.header_title))

        feed(2500f)
        assertEquals("2.5k", text(R.id.value_text))
        // 1.5k is (500 + 2500) / 2, the mean of both samples. The reset test shows that this label
        // goes back to a placeholder once there are no samples.
        assertEquals("1.5k", text(R.id.count_label))
        assertEquals("Overcast daylight", text(R.id.header_title))
    }

    @Test
    fun pausedMeterKeepsItsReadings() {
        launch()
        record(500f)
        // A second click on start pauses the meter, so the 20 lx reading does not replace 500.
        click(R.id.start_button)
        feed(20f)
        assertEquals("500", text(R.id.value_text))
    }

    @Test
    fun resetClearsTheSession() {
        launch()
        record(500f, 700f)
        menu(R.id.reportItem)
        // The confirmation dialog must be accepted before the reset happens.
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("--.-", text(R.id.count_label))
        assertTrue(ViewModelProvider(activity)[LuxmeterViewModel::class.java].samples.isEmpty())
    }

    @Test
    fun unitDialogSwitchesToFootCandlesWhileLightLevelsStayInLux() {
        launch()
        click(R.id.unit_label)
        // Row 1 of the unit list is Foot-candle; the positive button then applies the choice.
        dialog().listView.performItemClick(null, 1, 1)
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Foot-candle", text(R.id.unit_label))

        record(1076.39f)
        // 1076.39 / 10.7639 ≈ 100, the same factor that footCandlesAndLuxConvertBothWays checks.
        assertEquals("100", text(R.id.value_text))
        // 100 fc is 1076 lx: past the 1000 lx of bright indoor light
        assertEquals("Overcast daylight", text(R.id.header_title))
    }

    @Test
    fun recordingStopsAtItsLimit() {
        launch()
        record(500f)
        val model = ViewModelProvider(activity)[LuxmeterViewModel::class.java]
        // Pushes the elapsed time past the limit, so the next reading stops the recording instead
        // of being kept, and only the 500 sample remains.
        model.elapsedMillis = model.limitMillis + 1
        feed(900f)
        assertFalse(model.recording)
        assertEquals(1, model.samples.size)
    }

    @Test
    fun savingStoresTheSessionAndItsReadings() {
        launch()
        record(300f, 400f)
        // help_button opens the save dialog; accepting it stores the session under the default
        // name Session 1.
        click(R.id.help_button)
        press(DialogInterface.BUTTON_POSITIVE)
        until { sessions().size == 1 }

        val saved = sessions().single()
        assertEquals("Session 1", saved.name)
        // 350 is the mean of 300 and 400.
        assertEquals(350f, saved.avg, 0.01f)
        @Suppress("UNCHECKED_CAST")
        val samples = java.io.ObjectInputStream(File(saved.timelineFilePath!!).inputStream()).readObject() as List<LuxData>
        assertEquals(listOf(300f, 400f), samples.map { it.ch0 })
    }

    @Test
    fun aFreeUserWithTwoSessionsGetsThePaywall() {
        // Two stored sessions reach the free limit, so the third save ends at the paywall and the
        // table still holds two rows.
        storeSession("Desk", listOf(300f))
        storeSession("Window", listOf(900f))
        launch()
        record(500f)
        click(R.id.help_button)
        press(DialogInterface.BUTTON_POSITIVE)
        // Presses the positive button of whichever dialog the first press left showing.
        press(DialogInterface.BUTTON_POSITIVE)
        AppLaunch.idle(500)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PaywallFragment"))
        assertEquals(2, sessions().size)
    }

    @Test
    fun aPremiumUserSavesPastTheLimit() {
        // commit() writes synchronously, so the premium flag is stored before launch() starts the
        // activity.
        AppLaunch.preferences().edit().putBoolean("settingKeyIsPremium", true).commit()
        storeSession("Desk", listOf(300f))
        storeSession("Window", listOf(900f))
        launch()
        record(500f)
        click(R.id.help_button)
        press(DialogInterface.BUTTON_POSITIVE)
        until { sessions().size == 3 }
    }

    @Test
    fun sessionsListOpensTheDetailWhereEditsAreSaved() {
        storeSession("Desk", listOf(300f, 400f))
        launch()
        openSession()
        assertEquals(R.id.zenderiaEditFragment, destination())
        // The detail title shows the session average, (300 + 400) / 2 = 350.0.
        assertEquals("350.0", text(R.id.title_text))

        view<TextView>(R.id.input_field_one).text = "Kitchen"
        menu(R.id.menu_action_save)
        until { sessions().single().name == "Kitchen" }
    }

    @Test
    fun detailExportsTheSessionAsCsv() {
        storeSession("Desk", listOf(300f, 400f))
        launch()
        openSession()
        menu(R.id.menu_action_more)
        // The export menu is a popup window: pick its CSV row
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        val popup = ReflectionHelpers.getField<List<View>>(global, "mViews").last()
        val list = findList(popup as android.view.ViewGroup)!!
        // Position 2 is the CSV row; the row's view has to be laid out for getChildAt to return
        // it.
        list.performItemClick(list.getChildAt(2), 2, 2)
        AppLaunch.idle()

        // The export starts a chooser whose EXTRA_INTENT is the send intent. The last path segment
        // of that intent's stream Uri names the zip in the Downloads external files folder.
        val chooser = shadowOf(app).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val zip = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), uri.lastPathSegment!!)
        // Only the first zip entry is read, as text.
        val text = ZipInputStream(zip.inputStream()).use { it.nextEntry; it.readBytes().decodeToString() }
        assertTrue(text, text.contains("Avg (lx): 350.0"))
        // 400 is the second stored sample, followed by its timestamp from storeSession.
        assertTrue(text, text.contains("400,1700000000100"))
    }

    /**
     * Depth-first search that returns the first ListView found anywhere under group, or null if
     * there is none.
     */
    private fun findList(group: android.view.ViewGroup): ListView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ListView) return child
            if (child is android.view.ViewGroup) findList(child)?.let { return it }
        }
        return null
    }

    @Test
    fun selectedSessionsAreDeletedFromTheList() {
        storeSession("Desk", listOf(300f))
        storeSession("Kitchen", listOf(500f))
        launch()
        click(R.id.image_button2)
        until { view<RecyclerView>(R.id.recycler_view).childCount == 2 }
        // Selection mode comes first: select-all and delete act only once the list is in it.
        menu(R.id.selection_list)
        menu(R.id.selection_select_all)
        menu(R.id.selection_delete)
        press(DialogInterface.BUTTON_POSITIVE)
        until { sessions().isEmpty() }
    }

    @Test
    fun deletingFromTheDetailRemovesTheSession() {
        storeSession("Desk", listOf(300f))
        launch()
        openSession()
        menu(R.id.menu_action_delete)
        press(DialogInterface.BUTTON_NEGATIVE)
        until { sessions().isEmpty() }
        // The detail is left; the code goes up once more when the list's observer sees the
        // deleted session first, so the screen reached depends on which comes first.
        assertNotEquals(R.id.zenderiaEditFragment, destination())
    }

    @Test
    fun calibrationOffsetShiftsTheLiveReading() {
        launch()
        click(R.id.menu_button)
        val slider = view<Slider>(R.id.zenderia_calibration_slider)
        // Five steps to the right, as with a keyboard or D-pad
        repeat(5) { slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
        AppLaunch.idle()
        assertEquals(5f, AppLaunch.preferences().getFloat("settingKeyZenderiaCalibOffsetValue", 0f))

        activity.onBackPressedDispatcher.onBackPressed()
        AppLaunch.idle()
        record(200f)
        // The stored samples, and so the saved statistics, carry the offset too
        assertEquals(listOf(205f), ViewModelProvider(activity)[LuxmeterViewModel::class.java].samples.map { it.ch0 })
        click(R.id.menu_button)
        assertEquals("205", text(R.id.max_label))
    }

    @Test
    fun glossaryHighlightsTheLevelsTheReadingReaches() {
        launch()
        record(500f)
        click(R.id.header_title)
        assertEquals(R.id.zenderiaGlossaryFragment, destination())
        val rows = view<RecyclerView>(R.id.zenderia_glossary_recycler_view)
        val items = (rows.adapter as GlossaryAdapter).currentList
        // A 500 lx reading reaches the 400 level, shown at full alpha 255. The 1000 level is not
        // reached and stays at 30.
        assertEquals(255, items.single { it.illuminance == 400f }.alpha)
        assertEquals(30, items.single { it.illuminance == 1000f }.alpha)
    }

    @Test
    fun settingsChangeTheUnit() {
        launch()
        menu(R.id.infoItem)
        assertEquals(R.id.zenderiaSettingsFragment, destination())
        // The container row opens the same unit dialog as the meter's unit label.
        click(R.id.container)
        dialog().listView.performItemClick(null, 1, 1)
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Foot-candle", text(R.id.subtitle_text))

        menu(R.id.menu_close)
        assertEquals("Foot-candle", text(R.id.unit_label))
    }

    @Test
    fun footCandlesAndLuxConvertBothWays() {
        val model = LuxmeterViewModel()
        // 10.7639 lx is 1 fc, and 50 fc × 10.7639 = 538.195 lx.
        assertEquals(1f, model.luxToFootCandle(10.7639f), 1e-4f)
        assertEquals(538.195f, model.footCandleToLux(50f), 1e-3f)
    }
}
