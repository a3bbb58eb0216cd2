/*
 * Helpers shared by the level tool tests. start registers the shadow accelerometer and launches
 * MainActivity through AppLaunch. feed sends readings through the shadow SensorManager, and menu,
 * navigationButton, choose and press act on the toolbar and on dialogs. Every action ends with
 * AppLaunch.idle, so a test can check the result right after the call. The object lives across
 * tests while the application changes, so start registers the same sensor again for each test.
 */
package com.solvevia.toolbox.spirit_level

import android.app.Activity
import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.AngleUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

/** The level tools' test kit: an accelerometer fed through Robolectric's sensor shadow, menus and dialogs. */
object LevelKit {

    /**
     * This is a getter, so each access asks the current application for its SensorManager instead
     * of keeping the one from an earlier test.
     */
    private val sensorManager get() = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
    /**
     * The one Sensor that start adds to the manager and that feed sets on every event it builds.
     */
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    /** Starts the program as a returning user of the tool [toolOrdinal], with an accelerometer. */
    fun start(toolOrdinal: Int): ActivityController<MainActivity> {
        // Registered before the launch, so the sensor is already there when the launched code asks
        // the manager for sensors.
        shadowOf(sensorManager).addSensor(accelerometer)
        AppLaunch.returningUser(toolOrdinal)
        val controller = AppLaunch.start()
        AppLaunch.idle(1500)
        return controller
    }

    /** Sends the reading (m/s², device axes) until the tools' low-pass filters have settled on it. */
    fun feed(x: Double, y: Double, z: Double) {
        repeat(40) {
            // Doubles become floats here, because SensorEvent values are floats. A value such as
            // 9.81 * tan(angle) loses a little precision on the way.
            val event = SensorEventBuilder.newBuilder()
                .setSensor(accelerometer)
                .setValues(floatArrayOf(x.toFloat(), y.toFloat(), z.toFloat()))
                .build()
            shadowOf(sensorManager).sendSensorEventToListeners(event)
        }
        // There is one idle after all 40 events, so the views show the state after the last
        // reading, not after any earlier one.
        AppLaunch.idle()
    }

    /** The number a text view shows. */
    fun number(activity: Activity, viewId: Int): Double =
        activity.requireViewById<TextView>(viewId).text.toString().toDouble()

    /**
     * Runs the toolbar's menu item with flags 0, as if the user picked it. The idle lets any
     * dialog it opens become the one that dialog() returns.
     */
    fun menu(activity: Activity, itemId: Int) {
        activity.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(itemId, 0)
        AppLaunch.idle()
    }

    /** Taps the toolbar's navigation button (the drawer, or back to the tool in settings). */
    fun navigationButton(activity: Activity) {
        // The navigation button is the first ImageButton child of the toolbar. first throws
        // NoSuchElementException if the toolbar has none.
        val toolbar = activity.requireViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        AppLaunch.idle()
    }

    /**
     * Robolectric's most recent dialog, cast to the AppCompat AlertDialog. The cast fails if no
     * dialog has been shown or if the latest one is of another kind.
     */
    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Picks row [index] of a list dialog, the latest one unless told. */
    fun choose(index: Int, listDialog: AlertDialog = dialog()) {
        // The view argument is null. The index is passed as both position and id, so listeners
        // that read either one see the same row.
        listDialog.listView.performItemClick(null, index, index.toLong())
        AppLaunch.idle()
    }

    /**
     * Defaults to the positive button of the latest dialog. Callers pass BUTTON_NEUTRAL, or an
     * older dialog that a newer one has covered.
     */
    fun press(button: Int = DialogInterface.BUTTON_POSITIVE, alertDialog: AlertDialog = dialog()) {
        alertDialog.getButton(button).performClick()
        AppLaunch.idle()
    }

    /**
     * Opens the unit list from [unitView]: Gradian, locked for a free user, offers the paywall and
     * leaves the unit under [key] at degrees; then Radian is chosen.
     */
    fun chooseRadianPastLockedGradian(unitView: View, key: String) {
        unitView.performClick()
        AppLaunch.idle()
        // The reference is kept because picking Gradian shows a second dialog, and after that
        // dialog() no longer returns the unit list.
        val unitDialog = dialog()
        choose(AngleUnit.Gradian.ordinal)
        assertNotSame(unitDialog, dialog())
        // Closing the offer leaves the unit list open. Its positive button is then pressed through
        // the saved reference.
        dialog().dismiss()
        AppLaunch.idle()
        press(alertDialog = unitDialog)
        // getInt defaults to 0, so a missing key also reads as 0 and passes only if Degree is
        // ordinal 0.
        assertEquals(AngleUnit.Degree.ordinal, AppLaunch.preferences().getInt(key, 0))

        // The list is opened again. Now it is the latest dialog, so the default arguments of
        // choose and press apply to it.
        unitView.performClick()
        AppLaunch.idle()
        choose(AngleUnit.Radian.ordinal)
        press()
    }
}
