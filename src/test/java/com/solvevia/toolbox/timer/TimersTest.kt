/*
 * Robolectric tests of the timer tool, backed by the Room TimerDatabase. Before each test, the
 * database singleton is reset and its tables are emptied. Timers are made through the UI or
 * through TimersViewModel.createTimer. Time passes in whole seconds with AppLaunch.idle, with
 * short real sleeps so that Room's background work can post back. Timer state is read from
 * TimersViewModel.allTimers and from the list rows, covering the countdown and alert, pause and
 * reset on the edit screen, both ways of deleting, and stopping at the duration.
 */
package com.solvevia.toolbox.timer

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.timers.db.TimerInfo
import com.google.android.material.R as MaterialR
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.database.timer.TimerDatabase
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timers.TimersViewModel
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class TimersTest {

    /**
     * The timers database is a static that outlives a test's application, and so do the earlier
     * tests' activities that observe it: each test opens its own, with no timers.
     */
    @Before
    fun removeTimers() {
        // Sets the private static INSTANCE to null by reflection, so getDatabase builds a new
        // database for this test's application. getDeclaredField throws if the field has another
        // name.
        TimerDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Run on a separate thread and joined, because Room's clearAllTables refuses to run on the
        // main thread.
        thread { TimerDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }.join()
    }

    private fun startTimers(): MainActivity {
        AppLaunch.returningUser(ToolListItem.Timer.ordinal)
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        return activity
    }

    /** Lets Room's background work land on the main thread. */
    private fun settle() = repeat(10) {
        // Ten rounds of a 20 ms sleep and an idle, about 200 ms in all. Work that takes longer
        // arrives after the assertion.
        Thread.sleep(20)
        AppLaunch.idle()
    }

    /** Runs the timers' clock for [seconds] ticks. */
    private fun tick(seconds: Int) = repeat(seconds) {
        // Each tick advances one second of looper time and then settles, so that second's database
        // writes are seen before the next tick.
        AppLaunch.idle(1000)
        settle()
    }

    private fun MainActivity.timers(): List<TimerInfo> =
        ViewModelProvider(this)[TimersViewModel::class.java].allTimers.value.orEmpty()

    /**
     * The !! throws if the RecyclerView has not bound a row at that position.
     */
    private fun MainActivity.row(position: Int): View =
        requireViewById<RecyclerView>(R.id.timer_plan_list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun MainActivity.addTimer(durationMillis: Long, alarm: Boolean) {
        val alarmUri = if (alarm) Settings.System.DEFAULT_ALARM_ALERT_URI else null
        // The timers that createTimer makes run from the start: the tests that use it see elapsed
        // time grow after tick.
        ViewModelProvider(this)[TimersViewModel::class.java].createTimer("Tea", durationMillis, alarmUri)
        settle()
    }

    @Test
    fun newTimerCountsDownAndAlertsWhenFinished() {
        // A default alarm sound is put into system settings before launch.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver,
            Settings.System.ALARM_ALERT, "content://media/internal/audio/media/7")
        val activity = startTimers()
        activity.requireViewById<View>(R.id.timer_save_button).performClick()
        AppLaunch.idle(100)
        // The 15 s preset, then Start
        activity.requireViewById<RecyclerView>(R.id.item_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Starts the new timer and comes back to the timer list, as the destination check below
        // shows.
        activity.requireViewById<View>(R.id.timer_new_action_button).performClick()
        settle()

        assertEquals(R.id.timerFragment, AppLaunch.navController(activity).currentDestination?.id)
        tick(5)
        // The clock ticks each whole second from the list's start, so the timer has run 5 or 6 s
        val left = 15 - activity.timers().single().elapsedMillis / 1000
        // Integer division drops the partial second: 15 - 5 = 10 or 15 - 6 = 9.
        assertTrue(left in 9..10)
        // For example, 10 left is shown as "0:00:10".
        assertEquals(String.format("0:00:%02d", left), activity.row(0).requireViewById<TextView>(R.id.diagnostic_message).text.toString())

        // Stopped from its row it holds its time; started again it runs on
        activity.row(0).requireViewById<View>(R.id.done).performClick()
        // The first click on the row's done view paused the timer, so elapsedMillis stays the same
        // over the next three ticks.
        settle()
        val held = activity.timers().single().elapsedMillis
        tick(3)
        assertEquals(held, activity.timers().single().elapsedMillis)
        // A second click starts it again. Ten ticks then cover the 9 or 10 s that remain.
        activity.row(0).requireViewById<View>(R.id.done).performClick()
        tick(10)

        val notifications = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Exactly one notification, so the alert was posted only once.
        assertEquals(1, notifications.size)
        // The snackbar text is found from the window's decor view, not the fragment's layout.
        val snackbar = activity.window.decorView.requireViewById<TextView>(MaterialR.id.snackbar_text)
        assertEquals(activity.getString(R.string.timer_finished), snackbar.text.toString())
        // Once it has alerted, the timer is back at its start
        assertEquals(0L, activity.timers().single().elapsedMillis)
    }

    @Test
    fun editPausesResetsAndSetsNameAndDuration() {
        val activity = startTimers()
        activity.addTimer(60_000L, alarm = false)
        tick(2)
        activity.row(0).performClick()
        AppLaunch.idle(100)
        assertEquals(R.id.timerEditFragment, AppLaunch.navController(activity).currentDestination?.id)
        // As in the list, the clock's phase lets the timer run 2 or 3 s
        val left = 60 - activity.timers().single().elapsedMillis / 1000
        // 60 - 2 = 58 or 60 - 3 = 57, depending on the clock's phase.
        assertTrue(left in 57..58)
        // For example, 58 left is shown as "00:58".
        assertEquals(String.format("00:%02d", left), activity.requireViewById<TextView>(R.id.timer_edit_status_text).text.toString())

        // timer_edit_close_button pauses, as isRunning false shows. timer_edit_action_button then
        // resets.
        activity.requireViewById<View>(R.id.timer_edit_close_button).performClick()
        settle()
        assertFalse(activity.timers().single().isRunning)
        activity.requireViewById<View>(R.id.timer_edit_action_button).performClick()
        settle()
        AppLaunch.idle(100)
        // Reset, the timer takes a new name and the 30 s preset
        activity.requireViewById<TextView>(R.id.name_input).text = "Eggs"
        // The tap on position 1, the 30 s preset, follows the name edit. The new name and duration
        // are read back together after it.
        activity.requireViewById<RecyclerView>(R.id.item_list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        val timer = activity.timers().single()
        assertEquals(0L, timer.elapsedMillis)
        assertEquals(30_000L, timer.durationMillis)
        assertEquals("Eggs", timer.name)
    }

    @Test
    fun deleteFromTheEditScreen() {
        val activity = startTimers()
        activity.addTimer(60_000L, alarm = false)
        activity.row(0).performClick()
        AppLaunch.idle(100)
        // The delete item asks for confirmation. After confirming, the app returns to the list
        // with no timers.
        shadowOf(activity).clickMenuItem(R.id.delete_exercise_menu_item)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(R.id.timerFragment, AppLaunch.navController(activity).currentDestination?.id)
        assertTrue(activity.timers().isEmpty())
    }

    @Test
    fun theListDeletesTheCheckedTimersOnly() {
        val activity = startTimers()
        activity.addTimer(60_000L, alarm = false)
        activity.addTimer(90_000L, alarm = false)
        // This first click shows no dialog that the test confirms. The row tap then checks the
        // first timer, and the second click's dialog deletes only that one.
        shadowOf(activity).clickMenuItem(R.id.timer_action_delete)
        settle()
        activity.row(0).performClick()
        shadowOf(activity).clickMenuItem(R.id.timer_action_delete)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        // Only 90_000 is left, so row 0 held the 60 s timer.
        assertEquals(listOf(90_000L), activity.timers().map { it.durationMillis })
    }

    @Test
    fun aTimerStopsAtItsDuration() {
        val activity = startTimers()
        activity.addTimer(2_500L, alarm = false)
        // Three ticks exceed 2.5 s, yet elapsedMillis stops at exactly 2500 and the timer ends not
        // running and complete.
        tick(3)
        val timer = activity.timers().single()
        assertEquals(2_500L, timer.elapsedMillis)
        assertFalse(timer.isRunning)
        assertTrue(timer.isComplete)
    }
}
