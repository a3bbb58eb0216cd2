/*
 * Checks the compass tool with shadow accelerometer and magnetometer events. A device lying flat,
 * with the field pointed along one axis, fixes the expected heading and direction letter. With
 * located set, fine location is granted and GPS is enabled before launch, and one simulated
 * location is sent after it. That location feeds the true-north declination, the coordinate labels
 * and the map link. Heading type is written to preferences before the activity starts, and the
 * settings test changes it through its dialog.
 */
package com.solvevia.toolbox.compass

import android.Manifest
import android.content.Intent
import android.hardware.GeomagneticField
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
import com.solvevia.toolbox.utilities.CompassHeadingType
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CompassTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val sensorManager get() = app.getSystemService(SensorManager::class.java)!!
    private val locationManager get() = app.getSystemService(LocationManager::class.java)!!

    // Seattle, where magnetic north lies about 15 degrees east of true north.
    private val fix = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 47.6
        longitude = -122.3
        altitude = 50.0
        // Uses the test's current clock time; the true-north test also computes its expected
        // declination from the clock.
        time = System.currentTimeMillis()
    }

    /**
     * Both motion sensors are added before launch so the tool can find them. With located, the
     * permission and the provider are set up front, but the location itself is sent only after the
     * launch has idled.
     */
    private fun startCompass(headingType: CompassHeadingType, located: Boolean = false): MainActivity {
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        if (located) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        }
        AppLaunch.returningUser(ToolListItem.Compass.ordinal)
        AppLaunch.preferences().edit().putInt("settingKeyCompassHeadingType", headingType.ordinal).commit()
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        if (located) {
            shadowOf(locationManager).simulateLocation(fix)
            AppLaunch.idle()
        }
        return activity
    }

    /**
     * Sends one event with the given values to the listeners of the default sensor of that type.
     * That sensor must already have been added by startCompass.
     */
    private fun send(type: Int, vararg values: Float) {
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensorManager.getDefaultSensor(type)!!).setValues(values).build()
        )
        AppLaunch.idle()
    }

    /** Flat on a table, top edge towards magnetic east (the field's horizontal part along -x). */
    private fun faceMagneticEast() {
        // With gravity entirely on z the device lies flat, so the heading comes from the field's x
        // and y alone; here x = -20 and y = 0 give 90 degrees.
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
        send(Sensor.TYPE_MAGNETIC_FIELD, -20f, 0f, -40f)
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun headingAndDirectionFromAccelerometerAndMagnetometer() {
        val activity = startCompass(CompassHeadingType.MagneticNorth)
        faceMagneticEast()

        // A 90 degree heading shows as 90 with the letter E.
        assertEquals("90", activity.text(R.id.compass_value_text))
        assertEquals("E", activity.text(R.id.compass_title_text))
    }

    @Test
    fun trueNorthAddsTheDeclinationAtTheFixAndShowsItsCoordinates() {
        val activity = startCompass(CompassHeadingType.TrueNorth, located = true)
        faceMagneticEast()

        // Both coordinate labels use the platform's degrees, minutes and seconds format for the
        // simulated location.
        assertEquals(Location.convert(47.6, Location.FORMAT_SECONDS), activity.text(R.id.compass_label_text))
        assertEquals(Location.convert(-122.3, Location.FORMAT_SECONDS), activity.text(R.id.accuracy_text))
        val declination = GeomagneticField(47.6f, -122.3f, 50f, System.currentTimeMillis()).declination
        // True north adds the declination at that location to the magnetic 90 and rounds the
        // result to whole degrees.
        assertEquals(String.format("%.0f", 90.0 + declination), activity.text(R.id.compass_value_text))
    }

    @Test
    fun aFieldOf200OrMoreShowsTheInterferenceWarning() {
        val activity = startCompass(CompassHeadingType.MagneticNorth)
        val warning = activity.findViewById<View>(R.id.compass_right_icon)!!

        // Field strength is the vector length. (30, 40, 0) has length 50, which is under the
        // limit, while (120, 160, 0) has length exactly 200 and shows the warning.
        send(Sensor.TYPE_MAGNETIC_FIELD, 30f, 40f, 0f)
        assertEquals(View.GONE, warning.visibility)
        send(Sensor.TYPE_MAGNETIC_FIELD, 120f, 160f, 0f)
        assertEquals(View.VISIBLE, warning.visibility)
    }

    @Test
    fun theMapButtonOpensTheFixInTheMapsApp() {
        val activity = startCompass(CompassHeadingType.TrueNorth, located = true)

        activity.findViewById<View>(R.id.compass_menu_button)!!.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Coordinates are written with four decimals in the default locale, so the expected string
        // is built the same way.
        assertEquals(String.format(Locale.getDefault(), "geo:%.4f,%.4f", 47.6, -122.3), intent.data.toString())
        // The intent names the maps app's package directly rather than leaving the choice to the
        // system.
        assertEquals("com.google.android.apps.maps", intent.`package`)
    }

    @Test
    fun theSettingsScreenSwitchesTheHeadingToMagneticNorth() {
        val activity = startCompass(CompassHeadingType.TrueNorth, located = true)
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.main_menu_settings, 0)
        AppLaunch.idle()
        assertEquals(R.id.compassSettingsFragment, AppLaunch.navController(activity).currentDestination?.id)

        // The footer row opens the heading type list. Magnetic north is picked by ordinal and
        // confirmed, and its name then appears as the subtitle.
        activity.findViewById<View>(R.id.footer)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, CompassHeadingType.MagneticNorth.ordinal, 0L)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        assertEquals(activity.getString(R.string.text_compass_heading_type_magnetic_north), activity.text(R.id.settings_compass_subtitle))

        // Back returns to the compass, where the magnetic-east pose now reads a plain 90 with no
        // declination added.
        activity.onBackPressedDispatcher.onBackPressed()
        AppLaunch.idle()
        faceMagneticEast()
        assertEquals("90", activity.text(R.id.compass_value_text))
    }

    @Test
    fun aNegativeAzimuthWrapsInto0To360() {
        val activity = startCompass(CompassHeadingType.MagneticNorth)
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
        // With x = +20 the horizontal field points the other way, giving an azimuth of -90. Adding
        // 360 wraps it to 270, shown as W.
        send(Sensor.TYPE_MAGNETIC_FIELD, 20f, 0f, -40f)

        assertEquals("270", activity.text(R.id.compass_value_text))
        assertEquals("W", activity.text(R.id.compass_title_text))
    }
}
