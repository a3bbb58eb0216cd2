/*
 * Drives the whole app under Robolectric to check setlists end to end. Rows are either inserted
 * straight into the database by save() or made through the metronome's save dialog, and the list
 * and detail screens are then reached by clicks. Room finishes its work off the main thread, so
 * every check on loaded data goes through waitUntil. launch() must run before any view helper,
 * since they all read the activity it sets.
 */
package com.solvevia.toolbox.metronome

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.metronome.listeners.MetronomeState
import app.metronome.listeners.NoteValue
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.database.metronome.SetlistDatabase
import com.solvevia.toolbox.database.metronome.SetlistInfo
import com.solvevia.toolbox.utilities.ToolListItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Saving, listing, opening, applying, renaming and deleting setlists, from the metronome. */
@RunWith(RobolectricTestRunner::class)
class SetlistsTest {

    private lateinit var activity: MainActivity

    /** Each test gets a database of its own Application; an earlier test's is forgotten, not closed. */
    @Before
    fun forgetTheDatabase() {
        val instance = SetlistDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        // A null receiver works only because the field is static; once it is cleared, the next
        // getDatabase call opens a database on the current Application.
        instance.set(null, null)
    }

    /**
     * runBlocking returns only after every insert has finished, so the rows are stored before
     * launch() opens the app.
     */
    private fun save(vararg names: String) = runBlocking {
        val dao = SetlistDatabase.getDatabase(RuntimeEnvironment.getApplication()).setlistDao()
        names.forEach { dao.insert(SetlistInfo(it, 100, 3, NoteValue.NoteQuarter, 0)) }
    }

    private fun launch() {
        AppLaunch.returningUser(ToolListItem.Metronome.ordinal)
        activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
    }

    /**
     * The !! makes a missing view fail at once with a NullPointerException, rather than at a later
     * assertion.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!

    private fun destination() = AppLaunch.navController(activity).currentDestination?.id

    /** Room works on its own threads: runs the main looper until the condition holds. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        // 300 rounds of a 10 ms sleep plus 10 ms of looper time allow about 3 s of real time; the
        // condition is checked first, so one that is already true returns at once.
        repeat(300) {
            if (condition()) return
            Thread.sleep(10)
            AppLaunch.idle(10)
        }
        fail("Timed out waiting until $what")
    }

    private fun rows() = view<RecyclerView>(R.id.recycler_view)

    private fun openSetlist(name: String) {
        waitUntil("$name is listed") {
            // Only position 0 is checked, so the setlist to open must sort first; a row not yet
            // bound gives null and the wait goes on.
            rows().findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.setlist_title)?.text == name
        }
        rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppLaunch.idle(500)
        assertEquals(R.id.fragment_metronome_setlist_detail, destination())
        waitUntil("$name is shown") { view<Toolbar>(R.id.toolbar).title == name }
    }

    /**
     * Presses the positive button of the last AlertDialog shown; any other dialog type there
     * throws ClassCastException.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle(500)
    }

    /**
     * The navigation button is taken as the first ImageButton child of the Toolbar; first{} throws
     * NoSuchElementException when there is none.
     */
    private fun pressToolbarNavigation() {
        val toolbar = view<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        AppLaunch.idle(500)
    }

    @Test
    fun aSavedSetlistIsListedOpenedAndApplied() {
        AppLaunch.preferences().edit().putInt("settingKeyMetronomeBpm", 100).putInt("settingKeyMetronomeBeat", 3).commit()
        launch()
        // increment_button opens a dialog with a text field; naming it and confirming saves the
        // current settings as a setlist.
        view<View>(R.id.increment_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<EditText>(R.id.input_edit)!!.setText("Warm-up")
        confirm()

        view<View>(R.id.menu_button).performClick()
        AppLaunch.idle(500)
        assertEquals(R.id.setlistsFragment, destination())
        openSetlist("Warm-up")

        // Writing 60 and 4 after the save means the 100 and "3/4" checked below can only come from
        // applying the setlist, not from these settings.
        AppLaunch.preferences().edit().putInt("settingKeyMetronomeBpm", 60).putInt("settingKeyMetronomeBeat", 4).commit()
        view<View>(R.id.back_image_button).performClick()
        AppLaunch.idle(500)
        assertEquals(R.id.metronome, destination())
        assertEquals("100", view<TextView>(R.id.metronome_title).text.toString())
        assertEquals("3/4", view<TextView>(R.id.reset_button).text.toString())
    }

    @Test
    fun aSetlistIsRenamedAndDeleted() {
        save("Warm-up")
        launch()
        view<View>(R.id.menu_button).performClick()
        AppLaunch.idle(500)
        openSetlist("Warm-up")

        // Renaming in the detail screen's field and leaving by the navigation button stores the
        // new name, which row 0 then shows.
        view<EditText>(R.id.input_edit).setText("Ballad")
        pressToolbarNavigation()
        assertEquals(R.id.setlistsFragment, destination())
        openSetlist("Ballad")

        shadowOf(activity).clickMenuItem(R.id.action_delete)
        confirm()
        assertEquals(R.id.setlistsFragment, destination())
        // The scrim becoming visible is taken as the sign that no setlists remain.
        waitUntil("the list is empty") { view<View>(R.id.scrim).visibility == View.VISIBLE }
    }

    @Test
    fun selectedSetlistsAreDeletedFromTheList() {
        save("Warm-up", "Ballad")
        launch()
        view<View>(R.id.menu_button).performClick()
        AppLaunch.idle(500)
        waitUntil("both are listed") { rows().adapter?.itemCount == 2 }

        // action_mode turns on selection, select_all marks both rows, and action_delete asks for
        // confirmation before removal.
        shadowOf(activity).clickMenuItem(R.id.action_mode)
        shadowOf(activity).clickMenuItem(R.id.select_all)
        shadowOf(activity).clickMenuItem(R.id.action_delete)
        confirm()
        waitUntil("the list is empty") { view<View>(R.id.scrim).visibility == View.VISIBLE }
    }

    @Test
    fun aFreeUsersThirdSetlistOpensThePaywall() {
        save("Warm-up", "Ballad")
        launch()
        // The activity-scoped MetronomeState learns the count from the database after launch,
        // hence the wait.
        val state = ViewModelProvider(activity)[MetronomeState::class.java]
        waitUntil("two setlists are counted") { state.setlistCount == 2 }

        // With two stored and no premium flag set, asking to save a third brings up the paywall,
        // found by its fragment tag.
        view<View>(R.id.increment_button).performClick()
        confirm()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PaywallFragment"))
    }
}
