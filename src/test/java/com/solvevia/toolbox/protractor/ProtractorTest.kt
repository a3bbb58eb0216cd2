/*
 * Starts the app on the protractor and works it through touches, the keypad, the toolbar menu and
 * stored settings. It reads the angle from text_view3 and angle_text, and the unit from
 * capture_button. The last angle is stored in radians under settingKeyProtractorLastAngle; angle()
 * reads it back, and it also sets the reading shown at start. drag and press find their targets
 * through the parent of protractor_view, so both rely on that layout.
 */
package com.solvevia.toolbox.protractor

import android.Manifest
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.custom_controls.KeyButton
import com.solvevia.toolbox.custom_controls.KeypadView
import com.solvevia.toolbox.utilities.AngleUnit
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** The protractor, started from MainActivity; the needle starts upright, at 90°. */
@RunWith(RobolectricTestRunner::class)
class ProtractorTest {

    private fun startProtractor(): MainActivity {
        AppLaunch.returningUser(ToolListItem.Protractor.ordinal)
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        return activity
    }

    /** Drags on [id] from straight above the scale's centre to the point at [degrees] on the scale. */
    private fun drag(activity: MainActivity, id: Int, degrees: Double, release: Boolean = true) {
        // The scale is protractor_view's parent, and its bottom centre is taken as the centre of
        // the half circle.
        val scale = activity.requireViewById<View>(R.id.protractor_view).parent as View
        val cx = scale.width / 2f
        val base = scale.height.toFloat()
        // theta = PI - degrees puts 0° at the left and 180° at the right: 135° gives theta 45°, a
        // point about 71 px right of and 71 px above the centre.
        val theta = PI - Math.toRadians(degrees)
        // The press starts 100 px straight above the centre, on the 90° the needle starts at, and
        // moves to the same radius at the target angle.
        val points = listOf(
            Triple(MotionEvent.ACTION_DOWN, cx, base - 100f),
            Triple(MotionEvent.ACTION_MOVE, cx + 100f * cos(theta).toFloat(), base - 100f * sin(theta).toFloat())
        )
        val view = activity.requireViewById<View>(id)
        // With release false the ACTION_UP is left out, so a test can read what the view shows
        // mid-drag.
        for ((action, x, y) in if (release) points + Triple(MotionEvent.ACTION_UP, points[1].second, points[1].third) else points) {
            // Each event is dispatched straight to the view, skipping the parent's touch handling.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        AppLaunch.idle()
    }

    private fun text(activity: MainActivity, id: Int) = activity.requireViewById<TextView>(id).text.toString()

    private fun click(activity: MainActivity, id: Int) {
        activity.requireViewById<View>(id).performClick()
        AppLaunch.idle()
    }

    private fun menu(activity: MainActivity, itemId: Int) {
        activity.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(itemId, 0)
        AppLaunch.idle()
    }

    private fun press(activity: MainActivity, vararg keys: String) {
        val root = activity.requireViewById<View>(R.id.protractor_view).parent as ViewGroup
        // The KeypadView is a sibling of protractor_view; each of its children is cast to
        // KeyButton and matched by its text, so a label not on the keypad throws
        // NoSuchElementException.
        val keypad = (0 until root.childCount).map(root::getChildAt).first { it is KeypadView } as ViewGroup
        for (key in keys) {
            (0 until keypad.childCount).map(keypad::getChildAt).first { (it as KeyButton).text == key }.performClick()
        }
        AppLaunch.idle(1000)
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * 0f is returned when no angle has been stored yet.
     */
    private fun angle() = AppLaunch.preferences().getFloat("settingKeyProtractorLastAngle", 0f)

    @Test
    fun turningTheNeedleReadsTheAngleInTwoUnits() {
        val activity = startProtractor()
        drag(activity, R.id.protractor_menu_image, 135.0)
        assertEquals("135.0", text(activity, R.id.text_view3))
        // 135° is 3π/4 = 2.356 rad, shown as 2.36 in the second unit.
        assertEquals("2.36", text(activity, R.id.angle_text))
        assertEquals(3 * PI / 4, angle().toDouble(), 1e-4)
    }

    @Test
    fun anAngleTypedOnTheKeypadTurnsTheNeedle() {
        val activity = startProtractor()
        click(activity, R.id.text_view3)
        press(activity, "3", "0", "Done")
        assertEquals("30.0", text(activity, R.id.text_view3))
        assertEquals(PI / 6, angle().toDouble(), 1e-4)
        // Rotation is measured from the upright needle: 30° is 60° short of 90°, hence -60.
        assertEquals(-60f, activity.requireViewById<View>(R.id.protractor_menu_image).rotation, 0.1f)
    }

    @Test
    fun aLockedNeedleStays() {
        val activity = startProtractor()
        menu(activity, R.id.menu_protractor_lock)
        drag(activity, R.id.protractor_menu_image, 135.0)
        // The needle stays at its starting 90° because the lock was set before the drag.
        assertEquals("90.0", text(activity, R.id.text_view3))
    }

    @Test
    fun aTapOnTheHandLineHidesIt() {
        val activity = startProtractor()
        val line = activity.requireViewById<View>(R.id.line_view)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A tap is a DOWN and an UP at the same point near the line's corner.
            line.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, 5f, 0))
        }
        assertEquals(View.INVISIBLE, line.visibility)
        // The default of true makes the check fail if the key was never written.
        assertFalse(AppLaunch.preferences().getBoolean("settingKeyProtractorIsShownHandLine", true))
    }

    @Test
    fun gradiansAreLockedForFreeUsersAndOpenThePaywall() {
        val activity = startProtractor()
        click(activity, R.id.capture_button)
        // The unit dialog's row at Gradian's ordinal is picked; confirming it as a free user opens
        // the paywall, found by its fragment tag.
        dialog().listView.performItemClick(null, AngleUnit.Gradian.ordinal, 0)
        AppLaunch.idle()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PaywallFragment"))
    }

    @Test
    fun theLastAngleIsShownAgain() {
        // π/3 stored before start comes back as 60.0 degrees.
        AppLaunch.preferences().edit().putFloat("settingKeyProtractorLastAngle", (PI / 3).toFloat()).commit()
        val activity = startProtractor()
        assertEquals("60.0", text(activity, R.id.text_view3))
    }

    @Test
    fun theUnitChosenOnTheSettingsScreenIsShown() {
        val activity = startProtractor()
        menu(activity, R.id.menu_protractor_settings)
        assertEquals(R.id.protractorSettingsFragment, AppLaunch.navController(activity).currentDestination?.id)
        click(activity, R.id.first_row)
        dialog().listView.performItemClick(null, AngleUnit.Radian.ordinal, 0)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        // The Toolbar's first child is taken to be the back button.
        activity.requireViewById<Toolbar>(R.id.toolbar).getChildAt(0).performClick() // back
        AppLaunch.idle(1000)
        // The untouched 90° start reads π/2 = 1.5708 rad, shown as 1.57.
        assertEquals("1.57", text(activity, R.id.text_view3))
        assertEquals("rad", text(activity, R.id.capture_button))
    }

    @Test
    fun theCameraOverlayReplacesTheNeedle() {
        AppLaunch.preferences().edit().putBoolean("settingKeyIsPremium", true).commit()
        val activity = startProtractor()
        // The permission is granted on the application after start, before the camera menu item is
        // chosen.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        menu(activity, R.id.menu_protractor_camera)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.camera_view).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.protractor_menu_image).visibility)
    }

    // Rules

    @Test
    fun aRightAngleInGradiansAndRevolutions() {
        // With these units, the starting 90° is 100 gradians and a quarter of a revolution, 0.25.
        AppLaunch.preferences().edit().putInt("settingKeyProtractorPrimaryUnit", AngleUnit.Gradian.ordinal)
            .putInt("settingKeyProtractorSecondaryUnit", AngleUnit.Revolution.ordinal).commit()
        val activity = startProtractor()
        assertEquals("100.0", text(activity, R.id.text_view3))
        assertEquals("0.25", text(activity, R.id.angle_text))
    }

    @Test
    fun aTypedAngleIsKeptWithinTheHalfCircle() {
        val activity = startProtractor()
        click(activity, R.id.text_view3)
        press(activity, "2", "0", "0", "Done")
        // 200 is above the top of the half circle, so the typed value is held at 180.
        assertEquals("180.0", text(activity, R.id.text_view3))
    }

    @Test
    fun snappingMovesToTheStepChosenInTheSettings() {
        AppLaunch.preferences().edit().putBoolean("settingKeyProtractorIsSnapping", true)
            .putInt("settingKeyProtractorSnappingSensitivity", 1).commit() // 5°
        val activity = startProtractor()
        // The drag is left unreleased and read at 47°, which shows as the step 50.
        drag(activity, R.id.protractor_menu_image, 47.0, release = false)
        assertEquals("50.0", text(activity, R.id.text_view3))
    }
}
