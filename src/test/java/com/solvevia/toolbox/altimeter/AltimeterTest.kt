/*
 * Tests the altimeter screen under Robolectric by faking its inputs: a pressure sensor, a granted
 * fine-location permission, an enabled GPS provider, and preferences that pick the retrieval
 * method and the unit. Each test launches straight into the altimeter as a returning user, feeds
 * it pressure events or a location fix, and reads the text and views it shows. Dialogs are
 * answered through the latest AlertDialog shown.
 */
package com.solvevia.toolbox.altimeter

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.altimeter.views.AltimeterGaugeView
import com.solvevia.toolbox.utilities.AltimeterRetrievalMethod
import com.solvevia.toolbox.utilities.ElevationUnit
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class AltimeterTest {

    /**
     * These are getters, not stored values: each test has a new Application, so the managers are
     * looked up afresh on every use.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val sensorManager get() = app.getSystemService(SensorManager::class.java)!!
    private val locationManager get() = app.getSystemService(LocationManager::class.java)!!

    private fun startAltimeter(method: AltimeterRetrievalMethod, unit: ElevationUnit, barometer: Boolean = true): MainActivity {
        // The sensor must exist before launch; leaving it out gives the screen no barometer.
        if (barometer) shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PRESSURE))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        AppLaunch.returningUser(ToolListItem.Altimeter.ordinal)
        AppLaunch.preferences().edit()
            .putInt("settingKeyAltimeterRetrievalMethod", method.ordinal)
            .putInt("settingKeyAltimeterUnit", unit.ordinal)
            .commit()
        // Preferences are committed before start(), so the activity reads them as it is created;
        // the 1500 ms idle then gets past the splash.
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        return activity
    }

    private fun sendPressure(hPa: Float) {
        // Sends one value in hPa to every listener registered for the default pressure sensor; the
        // !! throws when no barometer was added.
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)!!)
                .setValues(floatArrayOf(hPa)).build()
        )
        AppLaunch.idle()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun chooseInLatestDialog(index: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The choice is clicked before the positive button, so the dialog confirms the new item
        // rather than the one it opened with.
        dialog.listView.performItemClick(null, index, 0L)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
    }

    // 900 hPa is about 988.6 m above the standard atmosphere's sea level.
    private val altitudeAt900 = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, 900f)

    @Test
    fun altitudeFromThePressureSensorInMetres() {
        val activity = startAltimeter(AltimeterRetrievalMethod.PressureSensor, ElevationUnit.Meter)
        sendPressure(900f)

        // %.1f rounds to one decimal in the default locale, giving 988.6 for 900 hPa.
        assertEquals("%.1f".format(altitudeAt900), activity.text(R.id.value_view))
        assertEquals("m", activity.text(R.id.start_button))
        // The dial shows hundreds of metres: 988.6 m reads 9.886 x 100.
        assertEquals("x 100", activity.text(R.id.unit_label))
        assertEquals(altitudeAt900 / 100f, activity.findViewById<AltimeterGaugeView>(R.id.gauge)!!.value, 1e-4f)
    }

    @Test
    fun altitudeAboveSeaLevelFromALocationFix() {
        val activity = startAltimeter(AltimeterRetrievalMethod.GPS, ElevationUnit.Meter)
        // Paris, 100 m above the WGS84 ellipsoid; the geoid lies about 45 m above it there.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.8566
            longitude = 2.3522
            altitude = 100.0
            verticalAccuracyMeters = 4f
            time = System.currentTimeMillis()
        })
        var shown = "--.-"
        // Polls up to 50 times, 100 ms of app time each, until the text leaves both "--.-" and
        // "0.0". The 50 ms real sleep gives work off the main looper time to finish, since idle()
        // does not advance it.
        for (i in 0 until 50) {
            AppLaunch.idle(100)
            shown = activity.text(R.id.value_view)
            if (shown != "--.-" && shown != "0.0") break
            Thread.sleep(50)
        }

        // Decimal-comma locales show values such as 55,3, so the comma is turned into a point
        // before parsing.
        val altitude = shown.replace(',', '.').toFloat()
        // The range 50 to 60 m accepts 100 m less a geoid height of 40 to 50 m.
        assertTrue("MSL altitude $altitude", altitude in 50f..60f)
        assertTrue(activity.text(R.id.altimeter_title_view).startsWith("±"))
        // FORMAT_SECONDS writes degrees, minutes and seconds separated by colons, about
        // 48:51:23.76 for this latitude.
        assertEquals(Location.convert(48.8566, Location.FORMAT_SECONDS), activity.text(R.id.pressure_label))
    }

    @Test
    fun theUnitButtonSwitchesMetresToFeet() {
        val activity = startAltimeter(AltimeterRetrievalMethod.PressureSensor, ElevationUnit.Meter)
        sendPressure(900f)

        activity.findViewById<View>(R.id.start_button)!!.performClick()
        // The test takes the dialog's rows to follow ElevationUnit order, so the Feet ordinal is
        // the row index.
        chooseInLatestDialog(ElevationUnit.Feet.ordinal)

        assertEquals("ft", activity.text(R.id.start_button))
        // There are 3.28084 feet per metre, so about 988.6 m becomes 3243.4 ft.
        assertEquals("%.1f".format(altitudeAt900 * 3.28084f), activity.text(R.id.value_view))
    }

    @Test
    fun onTheTenthLaunchAUnitChangeAsksForARating() {
        // The session count is seeded at 9 before launch; no pressure is sent, since only the
        // sequence of dialogs matters here.
        AppLaunch.preferences().edit().putInt("settingNumSessions", 9).commit()
        val activity = startAltimeter(AltimeterRetrievalMethod.PressureSensor, ElevationUnit.Meter)
        activity.findViewById<View>(R.id.start_button)!!.performClick()
        chooseInLatestDialog(ElevationUnit.Feet.ordinal)
        // After the unit is confirmed, the latest dialog must be the rating prompt, not the unit
        // chooser.
        val prompt = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!
        assertEquals(activity.getString(R.string.dialog_confirm_rate_app_description, activity.getString(R.string.general_app_name)), prompt.text.toString())
    }

    @Test
    fun theSettingsScreenSwitchesToThePressureSensorInMetres() {
        val activity = startAltimeter(AltimeterRetrievalMethod.GPS, ElevationUnit.Feet)
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_settings, 0)
        AppLaunch.idle()
        assertEquals(R.id.altimeterSettingsFragment, AppLaunch.navController(activity).currentDestination?.id)

        // This row opens the retrieval-method chooser, and the next one, content_layout, opens the
        // unit chooser.
        activity.findViewById<View>(R.id.linear_content_layout)!!.performClick()
        chooseInLatestDialog(AltimeterRetrievalMethod.PressureSensor.ordinal)
        activity.findViewById<View>(R.id.content_layout)!!.performClick()
        chooseInLatestDialog(ElevationUnit.Meter.ordinal)
        assertEquals(activity.getString(R.string.text_altimeter_retrieval_method_pressure_sensor), activity.text(R.id.settings_altimeter_footer_text))

        activity.onBackPressedDispatcher.onBackPressed()
        AppLaunch.idle()
        sendPressure(900f)
        assertEquals("%.1f".format(altitudeAt900), activity.text(R.id.value_view))
        assertEquals("m", activity.text(R.id.start_button))
    }

    @Test
    fun withoutABarometerThePressureMethodHidesTheReadouts() {
        val activity = startAltimeter(AltimeterRetrievalMethod.PressureSensor, ElevationUnit.Meter, barometer = false)

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.status_label)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.value_view)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.start_button)!!.visibility)
    }
}
