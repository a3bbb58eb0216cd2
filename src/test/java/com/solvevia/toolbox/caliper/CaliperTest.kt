/*
 * Exercises the caliper tool through MainActivity. The cursor is dragged with raw touch events,
 * values are typed on the on-screen keypad, and units, locking, snapping and the camera overlay
 * are set through toolbar menus, list dialogs and preferences written before launch. Readings are
 * checked as text in the primary and secondary fields, and stored state is checked through the
 * shared preferences. Every conversion rests on the density in the class comment, so a cursor at x
 * px reads x/160 in. The later tests pin edge rules: pica and pixel conversion, snapping only in a
 * shown unit, and the keypad's digit limits.
 */
package com.solvevia.toolbox.caliper

import android.Manifest
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.custom_controls.KeyButton
import com.solvevia.toolbox.custom_controls.KeypadView
import com.solvevia.toolbox.utilities.LengthUnit
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The caliper, started from MainActivity; at Robolectric's 160 dpi the cursor starts at 160 px, 1 in. */
@RunWith(RobolectricTestRunner::class)
class CaliperTest {

    private fun startCaliper(): MainActivity {
        AppLaunch.returningUser(ToolListItem.Caliper.ordinal)
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        return activity
    }

    /**
     * Sends down, move and up events to the cursor view at a fixed y of 300. The cursor moves by
     * toX minus fromX, so dragging from 200 to 120 moves it 80 px left.
     */
    private fun drag(activity: MainActivity, fromX: Float, toX: Float) {
        val cursor = activity.requireViewById<View>(R.id.bottom_right_icon)
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)) {
            cursor.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 300f, 0))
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

    /**
     * Finds the keypad as the first KeypadView among the coordinator's direct children. Every
     * keypad child is cast to KeyButton and matched by its label, so a label with no matching key
     * throws NoSuchElementException.
     */
    private fun press(activity: MainActivity, vararg keys: String) {
        val keypad = activity.requireViewById<ViewGroup>(R.id.coordinator).let { c -> (0 until c.childCount).map(c::getChildAt).first { it is KeypadView } as ViewGroup }
        for (key in keys) {
            (0 until keypad.childCount).map(keypad::getChildAt).first { (it as KeyButton).text == key }.performClick()
        }
        AppLaunch.idle(1000)
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Clicks the row at position in the latest dialog, then presses button on whichever dialog is
     * latest after that click. A prompt raised by the row would therefore receive the press
     * instead of the list.
     */
    private fun choose(position: Int, button: Int = DialogInterface.BUTTON_POSITIVE) {
        dialog().listView.performItemClick(null, position, position.toLong())
        AppLaunch.idle()
        dialog().getButton(button).performClick()
        AppLaunch.idle()
    }

    @Test
    fun draggingTheCursorReadsTheLengthInBothUnits() {
        val activity = startCaliper()
        // The cursor goes from 160 px to 80 px, which is half an inch. That reads 1.27 as primary
        // (cm) and 0.50 as secondary (in), and the top-left label repeats the primary reading with
        // its unit.
        drag(activity, 200f, 120f)
        assertEquals("1.27", text(activity, R.id.caliper_text_view))
        assertEquals("0.50", text(activity, R.id.text_view3))
        assertEquals("1.27 cm", text(activity, R.id.top_left_icon))
    }

    @Test
    fun aValueTypedOnTheKeypadMovesTheCursor() {
        val activity = startCaliper()
        click(activity, R.id.caliper_text_view)
        press(activity, "1", ".", "2", "7", "Done")
        // Typing 1.27 cm places the cursor at 1.27 / 2.54 × 160 = 80 px, and that value is
        // persisted as the current x.
        assertEquals(80f, AppLaunch.preferences().getFloat("settingKeyCaliperCurrentXValue", 0f))
        assertEquals("0.50", text(activity, R.id.text_view3))
    }

    @Test
    fun unitsAreChosenAndSwapped() {
        val activity = startCaliper()
        // The reset button opens the primary unit list and the capture button opens the secondary
        // one; each choice is confirmed with the positive button.
        click(activity, R.id.reset_button)
        choose(LengthUnit.Inch.ordinal)
        click(activity, R.id.capture_button)
        choose(LengthUnit.Centimeter.ordinal)
        assertEquals("in", text(activity, R.id.reset_button))
        // With inch as primary and centimetre as secondary, the starting 160 px reads 2.54 in the
        // secondary field.
        assertEquals("2.54", text(activity, R.id.text_view3))
        // Swapping exchanges the two units, so the same cursor now reads 2.54 cm as primary and
        // 1.00 in as secondary.
        menu(activity, R.id.menu_swap)
        assertEquals("cm", text(activity, R.id.reset_button))
        assertEquals("2.54", text(activity, R.id.caliper_text_view))
        assertEquals("1.00", text(activity, R.id.text_view3))
    }

    @Test
    fun picaIsLockedForFreeUsersAndOpensThePaywall() {
        val activity = startCaliper()
        click(activity, R.id.reset_button)
        val unitDialog = dialog()
        // The row click goes to the saved unit list, while the following positive press goes to
        // the prompt that the click raised.
        unitDialog.listView.performItemClick(null, LengthUnit.Pica.ordinal, 0)
        AppLaunch.idle()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PaywallFragment"))
        unitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        // Confirming the unit list afterwards leaves centimetre stored as primary.
        assertEquals(LengthUnit.Centimeter.ordinal, AppLaunch.preferences().getInt("settingKeyCaliperPrimaryUnit", -1))
    }

    @Test
    fun aLockedCursorStays() {
        val activity = startCaliper()
        menu(activity, R.id.menu_lock)
        // With the lock on, the drag that reads 1.27 when unlocked leaves the reading at the
        // starting 2.54.
        drag(activity, 200f, 120f)
        assertEquals("2.54", text(activity, R.id.caliper_text_view))
    }

    @Test
    fun snappingSetOnTheSettingsScreenRoundsTheReading() {
        val activity = startCaliper()
        menu(activity, R.id.menu_settings)
        assertEquals(R.id.caliperSettingsFragment, AppLaunch.navController(activity).currentDestination?.id)
        // The switch turns snapping on, and the third row opens the list of snap steps.
        activity.requireViewById<SwitchMaterial>(R.id.switch_control).performClick()
        click(activity, R.id.third_row)
        choose(1) // 0.5 cm
        activity.requireViewById<Toolbar>(R.id.toolbar).getChildAt(0).performClick() // back
        AppLaunch.idle(1000)
        assertEquals(R.id.caliperFragment, AppLaunch.navController(activity).currentDestination?.id)
        // 227 px is 3.60 cm, rounded down to the step.
        drag(activity, 200f, 267f)
        // The drag moves the cursor 67 px, from 160 to 227, which is 1.41875 in or about 3.604 cm.
        assertEquals("3.50", text(activity, R.id.caliper_text_view))
    }

    @Test
    fun theCameraOverlayNeedsPremiumAndThePermission() {
        // Premium is written to preferences before launch. The camera permission is granted after
        // launch but before the camera menu item is used.
        AppLaunch.preferences().edit().putBoolean("settingKeyIsPremium", true).commit()
        val activity = startCaliper()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        menu(activity, R.id.menu_camera)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.camera_view).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.left_panel).visibility)
    }

    // Rules

    @Test
    fun picasAndPixelsAreConvertedAtTheScreenDensity() {
        // Both units come from preferences before launch. At 160 px, one inch is 6 picas, so the
        // primary reads 6.00, and the pixel unit shows the raw 160 without decimals.
        AppLaunch.preferences().edit().putInt("settingKeyCaliperPrimaryUnit", LengthUnit.Pica.ordinal)
            .putInt("settingKeyCaliperSecondaryUnit", LengthUnit.Pixel.ordinal).commit()
        val activity = startCaliper()
        assertEquals("6.00", text(activity, R.id.caliper_text_view))
        assertEquals("160", text(activity, R.id.text_view3))
    }

    @Test
    fun snappingWaitsForTheSnapUnitToBeShown() {
        // Snapping is on with pica as its unit, while the shown units stay centimetre and inch.
        // The drag to 227 px therefore reads the unsnapped 3.60.
        AppLaunch.preferences().edit().putBoolean("settingKeyCaliperIsSnapping", true)
            .putInt("settingKeyCaliperUnitToSnap", LengthUnit.Pica.ordinal).commit()
        val activity = startCaliper()
        drag(activity, 200f, 267f)
        assertEquals("3.60", text(activity, R.id.caliper_text_view))
    }

    @Test
    fun theKeypadTakesThreeWholeDigitsAndTwoDecimalsOfACentimetre() {
        val activity = startCaliper()
        click(activity, R.id.caliper_text_view)
        // A fourth whole digit and a third decimal are both ignored, so typing 1234.456 enters
        // 123.45.
        press(activity, "1", "2", "3", "4", ".", "4", "5", "6")
        assertEquals("123.45", text(activity, R.id.caliper_text_view))
    }
}
