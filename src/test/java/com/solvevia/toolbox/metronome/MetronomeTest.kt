/*
 * Tests the metronome screen as it runs, counting played clicks and reading the flash view's
 * colour and animation. launch writes preferences before starting the app, so the screen begins
 * with a known tempo, beat count, subdivision and flash setting. Time moves only through
 * AppLaunch.idle, so each expected click or flash is placed by its millisecond offset at the set
 * tempo: at 60 BPM, one beat every 1000 ms. clicks reads a running total from the SoundManager
 * singleton, so each test compares it with a count taken before playing.
 */
package com.solvevia.toolbox.metronome

import android.graphics.drawable.ColorDrawable
import android.media.SoundPool
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.custom_controls.KeyButton
import com.solvevia.toolbox.utilities.MetronomeFlashingType
import com.solvevia.toolbox.utilities.SoundManager
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.math.cos
import kotlin.math.sin

/** The metronome screen as the program starts it: playing, tempo entry and the flash. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.solvevia.toolbox.metronome"])
class MetronomeTest {

    private lateinit var activity: MainActivity

    private fun launch(vararg prefs: Pair<String, Any>) {
        AppLaunch.returningUser(ToolListItem.Metronome.ordinal)
        val editor = AppLaunch.preferences().edit()
        // Only Boolean and Int values are handled; any other type fails the cast to Int.
        prefs.forEach { (key, value) -> if (value is Boolean) editor.putBoolean(key, value) else editor.putInt(key, value as Int) }
        // commit writes synchronously, so the values are stored before the app reads them.
        editor.commit()
        activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!

    private fun bpm() = view<TextView>(R.id.metronome_title).text.toString()

    /** The clicks the metronome's SoundPool has played so far. */
    private fun clicks(): Int {
        // Reaches the singleton's private SoundPool and reads its shadow's private list; the
        // list's size is the total number of play calls.
        val pool = SoundManager::class.java.getDeclaredField("mSoundPool").apply { isAccessible = true }
            .get(SoundManager.getInstance()) as SoundPool
        val shadow = shadowOf(pool)
        return (shadow.javaClass.getDeclaredField("playedSounds").apply { isAccessible = true }.get(shadow) as List<*>).size
    }

    /**
     * Throws a cast exception if the background is not a plain colour.
     */
    private fun flashColor() = (view<View>(R.id.content_view).background as ColorDrawable).color

    private fun color(id: Int) = ContextCompat.getColor(activity, id)

    @Test
    fun startTicksWithTheAccentOnTheFirstBeatAndStops() {
        launch("settingKeyMetronomeBpm" to 60, "settingKeyMetronomeBeat" to 3,
            "settingKeyMetronomeIsEnabledFlashing" to true,
            "settingKeyMetronomeFlashingType" to MetronomeFlashingType.EveryMainBeat.ordinal)
        // Counted before playing, because the total includes earlier plays.
        val before = clicks()

        view<View>(R.id.play_button).performClick()
        AppLaunch.idle()
        // At 60 BPM with 3 beats, beats fall at 0, 1000, 2000 and 3000 ms; the first and fourth
        // start a bar and are accented, the two between are normal.
        assertEquals(color(R.color.colorBeatMaxAccented), flashColor())
        AppLaunch.idle(1000)
        assertEquals(color(R.color.colorBeatNormal), flashColor())
        AppLaunch.idle(1000)
        assertEquals(color(R.color.colorBeatNormal), flashColor())
        AppLaunch.idle(1000)
        assertEquals(color(R.color.colorBeatMaxAccented), flashColor())
        // Four beats in 3000 ms of running, counting the one at the start.
        assertEquals(4, clicks() - before)

        view<View>(R.id.play_button).performClick()
        // After stopping, three more seconds add no click.
        AppLaunch.idle(3000)
        assertEquals(4, clicks() - before)
    }

    @Test
    fun theFlashFollowsTheSetting() {
        launch("settingKeyMetronomeBpm" to 60, "settingKeyMetronomeBeat" to 2,
            "settingKeyMetronomeIsEnabledFlashing" to true,
            "settingKeyMetronomeFlashingType" to MetronomeFlashingType.FirstMainBeat.ordinal)
        val flashView = view<View>(R.id.content_view)
        assertEquals(View.VISIBLE, flashView.visibility)

        view<View>(R.id.play_button).performClick()
        AppLaunch.idle()
        // With the flash on the first main beat only and 2 beats a bar, the animation is unchanged
        // at 1000 ms, and a new one starts at 2000 ms.
        val firstFlash = flashView.animation
        AppLaunch.idle(1000)
        assertSame(firstFlash, flashView.animation)
        AppLaunch.idle(1000)
        assertNotSame(firstFlash, flashView.animation)

        // Turning flashing off in the stored preferences is picked up while the screen is open and
        // hides the view.
        AppLaunch.preferences().edit().putBoolean("settingKeyMetronomeIsEnabledFlashing", false).commit()
        AppLaunch.idle()
        assertEquals(View.GONE, flashView.visibility)
    }

    @Test
    fun turningTheWheelSetsTheTempo() {
        launch("settingKeyMetronomeBpm" to 90)
        val wheel = view<View>(R.id.tempo_wheel_view)
        val cx = wheel.width / 2f
        val cy = wheel.height / 2f
        val time = SystemClock.uptimeMillis()
        // The touch starts 100 px right of centre, at angle 0.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, cx + 100f, cy, 0))
        // 20 degrees clockwise is two steps of the 39 values round 300 degrees
        val angle = Math.toRadians(20.0)
        // Screen y grows downward, so a positive angle turns clockwise; by the comment's figures,
        // 300 degrees over 39 values is about 7.7 degrees each, so 20 degrees passes two.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE,
            cx + 100f * cos(angle).toFloat(), cy + 100f * sin(angle).toFloat(), 0))
        AppLaunch.idle()

        // From 90, two steps are expected to give 96.
        assertEquals("96", bpm())
        assertEquals(96, AppLaunch.preferences().getInt("settingKeyMetronomeBpm", 0))
    }

    @Test
    fun tappingSetsTheTempo() {
        launch("settingKeyMetronomeBpm" to 90)
        // Four taps 500 ms apart leave three gaps of 500 ms, and 60000 / 500 = 120.
        repeat(4) {
            view<View>(R.id.done).performClick()
            AppLaunch.idle(500)
        }
        assertEquals("120", bpm())
    }

    @Test
    fun theKeypadTempoIsClampedToTheMarkings() {
        launch("settingKeyMetronomeBpm" to 90)
        view<View>(R.id.metronome_title).performClick()
        AppLaunch.idle(400)
        // The keypad is the last child of bottom_divider; key clicks the KeyButton with the given
        // label.
        val keypad = view<ViewGroup>(R.id.bottom_divider).let { it.getChildAt(it.childCount - 1) as ViewGroup }
        fun key(label: String) = (0 until keypad.childCount).map { keypad.getChildAt(it) }
            .first { it is KeyButton && it.text.toString() == label }.performClick()

        // 999 is typed in, and the tempo is expected to stop at 208.
        listOf("9", "9", "9", "Done").forEach { key(it) }
        AppLaunch.idle(400)

        assertEquals("208", bpm())
        assertEquals(208, AppLaunch.preferences().getInt("settingKeyMetronomeBpm", 0))
    }

    @Test
    fun aLongPauseStartsANewTapSeries() {
        launch("settingKeyMetronomeBpm" to 90)
        val tap = view<View>(R.id.done)
        repeat(3) { tap.performClick(); AppLaunch.idle(400) }
        // The pause plus the previous idle leaves a 2400 ms gap, which starts a new series; the
        // three taps before it left the tempo unchanged as well.
        AppLaunch.idle(2000)
        repeat(3) { tap.performClick(); AppLaunch.idle(600) }
        // Two gaps since the pause are not enough: the tempo is still the stored one
        assertEquals("90", bpm())
        // The fourth tap makes three 600 ms gaps since the pause: 60000 / 600 = 100.
        tap.performClick()
        assertEquals("100", bpm())
    }

    @Test
    fun aDottedRhythmClicksAtItsOwnNoteLengths() {
        // Quarter note beats split into a dotted eighth and a sixteenth (subdivision 11)
        launch("settingKeyMetronomeBpm" to 60, "settingKeyMetronomeSubdivisionIndex" to 11)
        // At 60 BPM a beat is 1000 ms, the dotted eighth 750 ms and the sixteenth 250 ms, so
        // clicks fall at 0, 750 and 1000 ms.
        val before = clicks()
        view<View>(R.id.play_button).performClick()
        AppLaunch.idle()
        assertEquals(1, clicks() - before)
        AppLaunch.idle(700)
        // At 700 ms, the second click, due at 750 ms, has not played yet.
        assertEquals(1, clicks() - before)
        AppLaunch.idle(100)
        // Now at 800 ms, past the click due at 750 ms.
        assertEquals(2, clicks() - before)
        AppLaunch.idle(250)
        // Now at 1050 ms, past the next beat at 1000 ms.
        assertEquals(3, clicks() - before)
    }
}
