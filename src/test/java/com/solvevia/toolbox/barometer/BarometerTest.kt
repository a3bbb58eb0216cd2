/*
 * Drives the barometer tool through MainActivity under Robolectric. A shadow pressure sensor is
 * registered, the app is launched on the barometer, and readings in hPa are pushed to the
 * registered listeners before the shown text is checked. Units change by three routes: the action
 * button's list dialog, the settings screen's dialog, and a locked unit once premium is set on the
 * activity's view model, where the reading is also placed on the gauge's dial. Every step is
 * followed by AppLaunch.idle so queued UI work has run before views or preferences are read.
 */
package com.solvevia.toolbox.barometer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.barometer.views.BarometerGaugeView
import com.solvevia.toolbox.utilities.PressureUnit
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import viewmodel.ActivityViewModel

@RunWith(RobolectricTestRunner::class)
class BarometerTest {

    /**
     * Fetched again from the running application on each use; the non-null assertion fails the
     * test at once if the service is absent.
     */
    private val sensorManager get() = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)!!

    private fun startBarometer(): MainActivity {
        // The pressure sensor is added before launch, so the tool can find it when it starts and
        // the getDefaultSensor lookup in sendPressure is not null.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PRESSURE))
        AppLaunch.returningUser(ToolListItem.Barometer.ordinal)
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        return activity
    }

    /**
     * Delivers one event whose single value is in hPa to every listener registered for pressure,
     * then idles so the screen is updated before the caller reads it.
     */
    private fun sendPressure(hPa: Float) {
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)!!)
                .setValues(floatArrayOf(hPa)).build()
        )
        AppLaunch.idle()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Opens the unit list from the action button and clicks the row at the unit's ordinal, so the
     * list's order must match PressureUnit's. The dialog is returned unconfirmed, so the caller
     * chooses which button to press.
     */
    private fun pickUnit(activity: MainActivity, unit: PressureUnit): AlertDialog {
        activity.findViewById<View>(R.id.barometer_action_button)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, unit.ordinal, 0L)
        AppLaunch.idle()
        return dialog
    }

    @Test
    fun pressureInHectopascal() {
        val activity = startBarometer()
        // 1000 hPa stays 1000.0 in the default unit, which the header and the action button both
        // name.
        sendPressure(1000f)

        assertEquals("1000.0", activity.text(R.id.barometer_title_text))
        assertEquals("hPa", activity.text(R.id.header_title))
        assertEquals("hPa", activity.text(R.id.barometer_action_button))
    }

    @Test
    fun otherUnitsAreLockedForFreeUsersAndOpenThePaywall() {
        val activity = startBarometer()
        val unitDialog = pickUnit(activity, PressureUnit.psi)

        // Clicking a locked unit raises a second dialog, which is now the latest one; its positive
        // button leads to the paywall.
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PaywallFragment"))

        // Confirming the unit list afterwards leaves hPa stored. The -1 default makes a missing
        // key fail the assertion.
        unitDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        assertEquals(PressureUnit.hPa.ordinal, AppLaunch.preferences().getInt("settingKeyBarometerUnit", -1))
    }

    @Test
    fun theSettingsScreenSwitchesTheUnitToTorr() {
        val activity = startBarometer()
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_upgrade_settings, 0)
        AppLaunch.idle()
        assertEquals(R.id.barometerSettingsFragment, AppLaunch.navController(activity).currentDestination?.id)

        // The settings row opens its own unit list; torr is picked by ordinal and confirmed, and
        // the footer then names it.
        activity.findViewById<View>(R.id.content_layout)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, PressureUnit.torr.ordinal, 0L)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        assertEquals("torr/mmHg", activity.text(R.id.footer_text))

        // The toolbar's navigation button leads back to the barometer.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        AppLaunch.idle()
        assertEquals(R.id.barometerFragment, AppLaunch.navController(activity).currentDestination?.id)
        // 1013.25 hPa is one standard atmosphere, or 760 torr, so the barometer shows 760.0 once
        // it is back on screen.
        sendPressure(1013.25f)
        assertEquals("760.0", activity.text(R.id.barometer_title_text))
    }

    @Test
    fun aPremiumUnitIsConvertedAndPlacedOnItsDialScale() {
        val activity = startBarometer()
        // viewModels resolves the view model from the activity's own store, so premium is switched
        // on for the activity-scoped instance.
        activity.viewModels<ActivityViewModel>().value.updatePremiumStatus(true)
        pickUnit(activity, PressureUnit.psi).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        sendPressure(1013.25f)

        // 1013.25 hPa is about 14.696 psi, which is shown to one decimal as 14.7.
        assertEquals("14.7", activity.text(R.id.barometer_title_text))
        // The psi dial runs from 12.60 to 15.96 over 240 degrees, from -120 (straight up is 0).
        val gauge = activity.findViewById<BarometerGaugeView>(R.id.barometer_gauge_view)!!
        // One draw pass onto a 200 by 200 bitmap runs before the needle's rotation is read.
        gauge.draw(Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)))
        val needle = descendants(gauge).first { it is ImageView }
        // Expected angle is -120 + 240 × 2.096 / 3.36, about 29.7 degrees, and half a degree of
        // tolerance is allowed.
        assertEquals(-120f + 240f * (14.696f - 12.6f) / (15.96f - 12.6f), needle.rotation, 0.5f)
    }

    /**
     * Walks the tree depth first, listing each child before its own descendants; a view that is
     * not a ViewGroup yields an empty list.
     */
    private fun descendants(view: View): List<View> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { listOf(view.getChildAt(it)) + descendants(view.getChildAt(it)) }
        else emptyList()
}
