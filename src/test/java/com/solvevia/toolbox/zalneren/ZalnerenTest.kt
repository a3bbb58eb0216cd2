package com.solvevia.toolbox.zalneren

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.zalneren.ZalnerenAlarmSheet
import com.google.android.material.switchmaterial.SwitchMaterial
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import zalneren.ZalnerenViewModel
import java.io.File
import java.util.zip.ZipFile

/** The seismometer, started from MainActivity and fed through Robolectric's accelerometer. */
@RunWith(RobolectricTestRunner::class)
class ZalnerenTest {

    private val sensorManager get() = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)!!
    private lateinit var activity: MainActivity
    /**
     * Looked up on every access from the activity's provider, so it returns the same ViewModel
     * instance for as long as the activity lives.
     */
    private val vm get() = ViewModelProvider(activity)[ZalnerenViewModel::class.java]

    private fun start(premium: Boolean = false) {
        // Registered before launch because feed reads getDefaultSensor with !!, which throws if no
        // accelerometer was added.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // Robolectric's player plays any data source as a 400 ms sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
        AppLaunch.returningUser(ToolListItem.Zalneren.ordinal)
        // commit writes synchronously, so the premium flag is stored before the activity starts
        // and reads it.
        AppLaunch.preferences().edit().putBoolean("settingKeyIsPremium", premium).commit()
        activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
    }

    /**
     * y and z default to gravity at rest, so only x varies between tests.
     */
    private fun feed(x: Float, y: Float = 0f, z: Float = 9.81f) {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(x, y, z)).build())
        AppLaunch.idle(60)
    }

    /** The 11 readings at rest that only settle the gravity filter. */
    private fun warmUp() = repeat(11) { feed(0f) }

    /**
     * requireViewById throws on a missing id, so a wrong id fails the test rather than returning
     * null.
     */
    private fun view(id: Int): View = activity.requireViewById(id)

    private fun click(id: Int) {
        view(id).performClick()
        AppLaunch.idle()
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
    }

    private fun paywallShown() = activity.supportFragmentManager.findFragmentByTag("PaywallFragment") != null

    /** A quick tap on the alarm handle opens the sheet. */
    private fun openAlarmSheet(): View {
        val handle = view(R.id.zalneren_back_button)
        // DOWN and UP happen at the same point and time, with no movement in between.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        AppLaunch.idle()
        // The cast or requireView throws if the sheet is not shown under this tag.
        return (activity.supportFragmentManager.findFragmentByTag("ZalnerenAlarmFragment") as ZalnerenAlarmSheet).requireView()
    }

    @Test
    fun theGraphShowsTheVibrationPerAxisAndPausesAndResets() {
        start()
        warmUp()
        assertTrue(vm.samples.isEmpty())
        // After the rest readings the filter holds 0, so 3 becomes 0.6 * 3 = 1.8 in the filter,
        // leaving 3 - 1.8 = 1.2.
        feed(3f)
        // The filter has followed gravity (z); x keeps 0.4 of its jump.
        assertEquals(1.2f, vm.samples.last().x, 1e-3f)
        assertEquals(0f, vm.samples.last().z, 1e-3f)
        // The cursor: 1.2 on the -10..10 scale across the graph.
        assertEquals(11.2f / 20f, view(R.id.image_d).x / view(R.id.seismo_graph_view).width, 1e-3f)

        click(R.id.first_button)
        assertEquals(View.GONE, view(R.id.image_a).visibility)
        feed(3f)
        assertEquals(0f, vm.samples.last().combinedValue(), 1e-3f)

        click(R.id.start_button)
        feed(3f)
        assertEquals(2, vm.samples.size)

        // Going back asks for confirmation, and accepting it clears the recorded samples.
        click(R.id.nav_back_button)
        confirm()
        assertTrue(vm.samples.isEmpty())
    }

    @Test
    fun theAlarmIsLockedForFreeUsersAndOpensThePaywall() {
        start()
        openAlarmSheet().requireViewById<SwitchMaterial>(R.id.settings_switch).performClick()
        AppLaunch.idle()
        confirm()
        assertTrue(paywallShown())
        // The read defaults to true, so this passes only if false was actually stored.
        assertFalse(AppLaunch.preferences().getBoolean("settingKeyZalnerenIsEnabledAlarm", true))
        assertEquals(View.GONE, view(R.id.zalneren_icon_one).visibility)
    }

    @Test
    fun theAlarmSetInTheSheetFiresOnAStrongShakeAndStops() {
        start(premium = true)
        val sheet = openAlarmSheet()
        sheet.requireViewById<SwitchMaterial>(R.id.settings_switch).performClick()
        sheet.requireViewById<View>(R.id.slider_switch_container).performClick()
        AppLaunch.idle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the second entry, which must match saved index 1 and the second asset name below.
        picker.listView.performItemClick(null, 1, 1)
        confirm()
        assertEquals(1, AppLaunch.preferences().getInt("settingKeyZalnerenAlarmSound", -1))
        assertEquals(activity.assets.list("sounds/zalneren/alarm")!![1].removeSuffix(".mp3"), sheet.requireViewById<TextView>(R.id.max_value_view).text)
        assertEquals(View.VISIBLE, view(R.id.zalneren_icon_one).visibility)

        warmUp()
        // 30 leaves 0.4 * 30 = 12 after the filter, beyond the 10 end of the scale.
        feed(30f)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Vibration alarm"))
        assertEquals(View.VISIBLE, view(R.id.zalneren_action_button).visibility)
        click(R.id.zalneren_action_button)
        assertEquals(View.GONE, view(R.id.zalneren_action_button).visibility)
        assertFalse(vm.isAlarmTriggered)
    }

    @Test
    fun exportIsLockedForFreeUsersAndOpensThePaywall() {
        start()
        // For free users this button opens a confirmation dialog, and confirming it shows the
        // paywall.
        click(R.id.zalneren_close_button)
        confirm()
        assertTrue(paywallShown())
    }

    @Test
    fun exportSharesTheReadingsAsCsvInAZip() {
        start(premium = true)
        warmUp()
        feed(3f)
        click(R.id.zalneren_close_button)
        // nextStartedActivity removes the intent from the shadow's queue, so it can be checked
        // only once.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        val zip = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ZalnerenData.zip")
        val text = ZipFile(zip).use { it.getInputStream(it.getEntry("ZalnerenData.txt")).reader().readText() }
        // The single sample is the 1.2 from feed(3f), with every axis written to two decimals.
        assertTrue(text.endsWith("X axis, Y axis, Z axis\n1.20,0.00,0.00\n"))
    }

    @Test
    fun theSettingsScreenTurnsOnTheGraphsTimeline() {
        start()
        warmUp()
        feed(3f)
        // The reset menu item leads to the settings screen, where the first row switches the
        // timeline on.
        activity.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menuReset, 0)
        AppLaunch.idle()
        click(R.id.settings_zalneren_first_row)
        assertTrue(AppLaunch.preferences().getBoolean("settingKeyZalnerenIsShownTimeline", false))
        AppLaunch.navController(activity).navigateUp()
        AppLaunch.idle()
        // The timeline labels each second with its time.
        var labels = 0
        // Only drawText is overridden, so labels counts text draws alone, not lines or other
        // shapes.
        view(R.id.seismo_graph_view).draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { labels++ }
        })
        assertTrue(labels > 0)
    }

    @Test
    fun theFirstElevenReadingsOnlySettleTheFilter() {
        start()
        // Ten rest readings, so the next reading is the eleventh and still only settles the
        // filter.
        repeat(10) { feed(0f) }
        // Still settling: a strong reading is taken into the filter, not onto the graph.
        feed(5f)
        // The eleventh reading filled the filter: 0.6 * 5 + 0.4 * 0 = 3.
        assertTrue(vm.samples.isEmpty())
        feed(5f)
        // The filter held 0.6 * 5 = 3; it now holds 0.6 * 5 + 0.4 * 3 = 4.2, leaving 0.8.
        assertEquals(0.8f, vm.samples.single().x, 1e-3f)
    }

    @Test
    fun theRecordedDurationFollowsTheTimeBetweenReadings() {
        start()
        warmUp()
        // Real sleeps give the readings measurable gaps, because the timestamps follow the clock.
        repeat(6) { Thread.sleep(60); feed(1f) }
        // Each reading adds its gap to the one before (the first adds 5 ms), so the total keeps
        // to the span of the readings (a few ms of slack for the clock reads).
        val span = vm.samples.last().timestamp - vm.samples.first().timestamp
        // 5 ms covers the first reading's added gap and 20 ms is slack; the message prints both
        // values if the check fails.
        assertTrue("${vm.recordedDuration} ms for $span ms", vm.recordedDuration <= span + 5 + 20)
    }

    @Test
    fun theAlarmFiresOnlyBeyondItsLinesAndOnce() {
        // The alarm is stored as on without premium, so the sheet is not needed.
        AppLaunch.preferences().edit().putBoolean("settingKeyZalnerenIsEnabledAlarm", true).commit()
        start()
        warmUp()
        // 10 leaves 4 after the filter: the cursor at 0.7 of the width, inside the 0.6 threshold's lines.
        feed(10f)
        assertFalse(vm.isAlarmTriggered)
        // The filter held 0.6 * 10 = 6, now 0.6 * 40 + 0.4 * 6 = 26.4, leaving 13.6, past the
        // lines.
        feed(40f)
        assertTrue(vm.isAlarmTriggered)
        // Clears the toast count, so the check below sees only toasts from the next reading.
        ShadowToast.reset()
        // This leaves -40 - (0.6 * -40 + 0.4 * 26.4) = -26.56, also past the lines, yet no second
        // toast appears.
        feed(-40f)
        assertTrue(vm.isAlarmTriggered)
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
