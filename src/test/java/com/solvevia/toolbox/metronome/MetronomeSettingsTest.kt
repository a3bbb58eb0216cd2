/*
 * Tests the metronome's time signature sheet and its settings screen through the launched UI.
 * launch starts the app as a returning user on the metronome. Each test then clicks views, idles
 * the looper and checks both the screen and the stored preferences, while choose drives the
 * single-choice dialogs that the settings rows open. One check reads a private field of the sound
 * manager singleton by reflection.
 */
package com.solvevia.toolbox.metronome

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.SoundManager
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The time signature sheet and the metronome settings screen, reached from the metronome. */
@RunWith(RobolectricTestRunner::class)
class MetronomeSettingsTest {

    /**
     * Set by launch; every helper reads it, so launch must run first.
     */
    private lateinit var activity: MainActivity

    private fun launch() {
        AppLaunch.returningUser(ToolListItem.Metronome.ordinal)
        activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Picks a row of the open single-choice dialog and presses its positive button. */
    private fun choose(position: Int) {
        val dialog = latestDialog()
        // The row position also serves as its id.
        dialog.listView.performItemClick(null, position, position.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
    }

    @Test
    fun theSheetSetsTheTimeSignatureAndLocksPremiumSubdivisions() {
        launch()
        view<View>(R.id.reset_button).performClick()
        AppLaunch.idle(500)
        // The sheet is found by its tag after the click shows it; requireView throws if it has no
        // view yet.
        val sheet = activity.supportFragmentManager.findFragmentByTag("MetronomeConfigureDialogFragment") as DialogFragment
        val sheetView = sheet.requireView()

        sheetView.findViewById<View>(R.id.increase_button)!!.performClick()
        // One increase followed by this button is expected to leave 5/8 shown on reset_button.
        sheetView.findViewById<View>(R.id.metronome_configure_reset_button)!!.performClick()
        AppLaunch.idle()
        assertEquals("5/8", view<Button>(R.id.reset_button).text.toString())

        val chips = sheetView.findViewById<ChipGroup>(R.id.sound_chips)!!
        (chips.getChildAt(1) as Chip).performClick()
        AppLaunch.idle()
        assertTrue((chips.getChildAt(0) as Chip).isChecked)
        assertEquals(0, AppLaunch.preferences().getInt("settingKeyMetronomeSubdivisionIndex", -1))

        // Confirming the sheet after that click is expected to show the paywall fragment.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle(500)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PaywallFragment"))
    }

    @Test
    fun settingsChangeTheBeatSoundsAndTheFlashing() {
        launch()
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        AppLaunch.idle(500)
        assertEquals(R.id.metronomeSettingsFragment, AppLaunch.navController(activity).currentDestination?.id)

        view<View>(R.id.section_one).performClick()
        choose(0)
        assertEquals(0, AppLaunch.preferences().getInt("settingKeyMetronomeFirstBeatSound", -1))
        assertEquals("Beep", view<TextView>(R.id.section_one_title).text.toString())
        // Reads the private path map to confirm that the chosen sound's file is the one used for
        // the first main beat.
        val paths = SoundManager::class.java.getDeclaredField("mSoundPathMap").apply { isAccessible = true }
            .get(SoundManager.getInstance()) as Map<*, *>
        assertEquals("sounds/metronome/Beep.mp3", paths[SoundManager.SoundId.METRONOME_FIRST_MAIN_BEAT])

        // Turns flashing on, then picks flashing type 1 from the second row's dialog.
        view<View>(R.id.settings_metronome_switch_control).performClick()
        view<View>(R.id.section_two).performClick()
        choose(1)
        assertTrue(AppLaunch.preferences().getBoolean("settingKeyMetronomeIsEnabledFlashing", false))
        assertEquals(1, AppLaunch.preferences().getInt("settingKeyMetronomeFlashingType", -1))

        // Back on the metronome, the flash view is on
        val toolbar = view<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        AppLaunch.idle(500)
        assertEquals(R.id.metronome, AppLaunch.navController(activity).currentDestination?.id)
        // content_view is the flash view, shown because flashing was turned on.
        assertEquals(View.VISIBLE, view<View>(R.id.content_view).visibility)
    }
}
