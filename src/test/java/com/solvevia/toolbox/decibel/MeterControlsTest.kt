/*
 * Runs the decibel meter against a simulated microphone signal installed before launch. It
 * compares what the screens show with the meter object held by CalibrationViewModel. The first
 * test walks the weighting choices including a locked one, the max reset, and the calibration
 * screen's band offset. The second walks the reference chart with its response time setting, the
 * minimal view and the histogram plot setting. Levels change only as new audio arrives, so checks
 * follow Microphone.waitFor on a condition and compare levels within a tolerance.
 */
package com.solvevia.toolbox.decibel

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.decibel.listeners.CalibrationViewModel
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.decibel.graphs.histogram.HistogramView
import com.solvevia.toolbox.utilities.FrequencyFilter
import com.solvevia.toolbox.utilities.HistogramPlotType
import com.solvevia.toolbox.utilities.ResponseTime
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MeterControlsTest {

    /**
     * The simulated audio source is cleared after each test, so the next start installs its own
     * signal.
     */
    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    private fun start(): MainActivity {
        // Amplitude 0.1 is installed before launch, and start returns only once the title shows a
        // level above zero.
        Microphone.install(0.1)
        AppLaunch.returningUser(ToolListItem.Decibel.ordinal)
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        Microphone.waitFor { level(activity) > 0f }
        return activity
    }

    /**
     * Commas become dots so a decimal-comma locale still parses. A missing view or non-numeric
     * text reads as 0.
     */
    private fun level(activity: MainActivity, id: Int = R.id.title_text) =
        activity.findViewById<TextView>(id)?.text.toString().replace(',', '.').toFloatOrNull() ?: 0f

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun destination(activity: MainActivity) = AppLaunch.navController(activity).currentDestination?.id

    @Test
    fun weightingLockedWeightingsResetAndCalibrationReachTheMeter() {
        val activity = start()
        // The meter is taken from the activity-scoped view model, so later checks read its
        // weighting and levels directly.
        val meter = ViewModelProvider(activity)[CalibrationViewModel::class.java].meter()

        // C-weighting is locked for a free user: its row offers the paywall.
        activity.findViewById<View>(R.id.lock_button)!!.performClick()
        dialog().listView.performItemClick(null, 2, 2)
        AppLaunch.idle()
        // The positive press goes to the prompt raised by the locked row, and the weighting stays
        // A.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle(100)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PaywallFragment"))
        assertEquals(FrequencyFilter.TypeA, meter.weighting)
        // The paywall is dismissed before the weighting list is opened again.
        activity.dismissPaywall()
        AppLaunch.idle(100)

        activity.findViewById<View>(R.id.lock_button)!!.performClick()
        // Row 1 takes effect on the click alone, with no button press, and the unit label follows
        // it.
        dialog().listView.performItemClick(null, 1, 1)
        AppLaunch.idle()
        assertEquals(FrequencyFilter.TypeB, meter.weighting)
        assertEquals("dB(B)", activity.findViewById<TextView>(R.id.unit_label)!!.text.toString())

        // Reset max: the maximum starts again from the current level.
        val quiet = level(activity)
        // Five times the amplitude is about 14 dB louder, since 20 × log10(5) ≈ 13.98, so a rise
        // of more than 12 over the quiet level is expected.
        Microphone.amplitude = 0.5
        Microphone.waitFor { level(activity) > quiet + 12 }
        Microphone.amplitude = 0.1
        // Back at 0.1 the level falls while the peak holds, until the gap between them exceeds 10
        // dB.
        Microphone.waitFor { meter.peakLevel - level(activity) > 10 }
        activity.findViewById<View>(R.id.decibel_reset_button)!!.performClick()
        // Reset takes effect only after the confirmation dialog's positive button. The peak then
        // rebuilds to within 3 dB of the current level.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        Microphone.waitFor { meter.peakLevel > 0 }
        assertEquals(level(activity), meter.peakLevel, 3f)

        // The calibration screen shows the meter's level.
        activity.findViewById<View>(R.id.button)!!.performClick()
        AppLaunch.idle(200)
        assertEquals(R.id.calibrationFragment, destination(activity))
        // The calibration title is read only once it shows a level, and it is then matched to the
        // meter within 3 dB.
        Microphone.waitFor { level(activity, R.id.decibel_calibration_title_text) > 0f }
        assertEquals(level(activity, R.id.decibel_calibration_title_text), meter.currentLevel, 3f)

        // Raising the lowest band, which holds the 1 kHz tone, by 3 dB raises the meter's level.
        val before = meter.currentLevel
        activity.findViewById<View>(R.id.summary)!!.performClick()
        dialog().listView.performItemClick(null, 0, 0)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        // Pressed 30 times on the chosen band to make up the 3 dB raise that the assertion below
        // expects.
        repeat(30) { activity.findViewById<View>(R.id.stop_button)!!.performClick() }
        // Navigating up returns to the meter before waiting for the raised level.
        AppLaunch.navController(activity).navigateUp()
        Microphone.waitFor { meter.currentLevel > before + 2.5f }
        assertEquals(before + 3f, meter.currentLevel, 1f)
    }

    @Test
    fun referencesMinimalViewAndSettingsFollowTheMeter() {
        val activity = start()

        activity.findViewById<View>(R.id.gauge_view)!!.performClick()
        AppLaunch.idle(200)
        assertEquals(R.id.scaleChartReferencesFragment, destination(activity))
        val levels = activity.findViewById<RecyclerView>(R.id.decibel_scale_chart_references_recycler_view)!!
        AppLaunch.idle(200)
        // The reference chart lists 14 levels once its list has laid out.
        assertEquals(14, levels.adapter!!.itemCount)
        activity.findViewById<View>(R.id.decibel_scale_chart_references_button2)!!.performClick()
        AppLaunch.idle()
        dialog().listView.performItemClick(null, 0, 0)
        AppLaunch.idle()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        assertEquals(ResponseTime.Slow, ViewModelProvider(activity)[CalibrationViewModel::class.java].meter().responseTime)
        // Row 0 of the response time list is Slow. It is applied to the meter and stored as 0, and
        // reading with a default of 1 keeps a missing key from passing.
        assertEquals(0, AppLaunch.preferences().getInt("settingDecibelResponseTime", 1))
        AppLaunch.navController(activity).navigateUp()
        AppLaunch.idle(200)

        activity.findViewById<View>(R.id.title_text)!!.performClick()
        AppLaunch.idle(200)
        // Tapping the level opens the minimal view, which must show an average before close
        // returns to the main meter.
        assertEquals(R.id.SPLMinimal, destination(activity))
        Microphone.waitFor { level(activity, R.id.average_text) > 0f }
        activity.findViewById<View>(R.id.close_button)!!.performClick()
        AppLaunch.idle(200)
        assertEquals(R.id.splFragment, destination(activity))

        // The settings item is passed straight to onMenuItemSelected with the options panel's
        // feature id.
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.decibel_menu_settings))
        AppLaunch.idle(200)
        assertEquals(R.id.decibelSettingsFragment, destination(activity))
        activity.findViewById<View>(R.id.settings_decibel_third_row)!!.performClick()
        // Row 2 of the third settings row's list is the dots plot; it is confirmed before
        // navigating up.
        dialog().listView.performItemClick(null, 2, 2)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.navController(activity).navigateUp()
        AppLaunch.idle(200)
        // The histogram is taken as the pager's first child, which must be a HistogramView for the
        // cast to succeed.
        val histogram = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)!!.getChildAt(0) as HistogramView
        assertEquals(HistogramPlotType.Dots, histogram.plotType)
        assertTrue(AppLaunch.preferences().getInt("settingDecibelHistogramPlotType", 0) == 2)
    }
}
