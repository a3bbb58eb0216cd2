/*
 * Checks the settings screen and the rate prompt by starting the app and driving clicks, dialogs,
 * a broadcast and the looper clock. Most tests reach settings through openSettings. The rate
 * prompt is shown by calling showRateAppDialog on a freshly started activity. Outcomes are read
 * from the navigation destination, saved preferences, the latest toast, the latest dialog and the
 * next started activity.
 */
package com.solvevia.toolbox.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** A returning user on the stopwatch picks the settings in the tool's drawer. */
    private fun openSettings(): MainActivity {
        // Starting on the stopwatch gives a tool drawer whose settings_item leads to the settings
        // screen.
        AppLaunch.returningUser(ToolListItem.Stopwatch.ordinal)
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.settings_item, 0)
        AppLaunch.idle()
        return activity
    }

    private fun tap(activity: MainActivity, id: Int) {
        // The !! fails the test at once when the id is not on screen.
        activity.findViewById<View>(id)!!.performClick()
        AppLaunch.idle()
    }

    @Test
    fun aToolsDrawerOpensTheSettings() {
        val activity = openSettings()
        assertEquals(R.id.settings, AppLaunch.navController(activity).currentDestination?.id)
    }

    @Test
    fun aToolRowOpensThatToolsSettings() {
        val activity = openSettings()
        // linear_layout14 is the row that leads to the compass settings.
        tap(activity, R.id.linear_layout14)
        assertEquals(R.id.compassSettingsFragment, AppLaunch.navController(activity).currentDestination?.id)
    }

    @Test
    fun theMenuTypeDialogSavesTheChoiceAndShowsIt() {
        val activity = openSettings()
        val label = activity.findViewById<TextView>(R.id.settings_text_view3)!!
        // Wheel is the label shown before any choice is saved.
        assertEquals("Wheel", label.text.toString())

        tap(activity, R.id.linear_layout7)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picking Drawer's row and confirming stores its ordinal and relabels the same TextView,
        // which was looked up before the dialog opened.
        dialog.listView.performItemClick(null, MenuType.Drawer.ordinal, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()

        // A default of -1 fails the check when nothing was stored.
        assertEquals(MenuType.Drawer.ordinal, AppLaunch.preferences().getInt("settingKeyMenuType", -1))
        assertEquals("Drawer", label.text.toString())
    }

    @Test
    fun aLanguageThatCannotBeInstalledSaysSo() {
        val activity = openSettings()
        tap(activity, R.id.linear_layout6)
        assertEquals(R.id.settingsLanguageFragment, AppLaunch.navController(activity).currentDestination?.id)

        val packs = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Row 1 holds a language that is not installed; its button starts an install and shows the
        // installing toast.
        packs.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.language_button)!!.performClick()
        AppLaunch.idle()
        assertEquals(activity.getString(R.string.general_language_installing_language), ShadowToast.getTextOfLatestToast())

        // The Play Store reports the install session as failed (status 6).
        val state = Bundle().apply {
            // The bundle carries the keys of an install session state, with the session's
            // languages set to de.
            putInt("session_id", 1); putInt("status", 6); putInt("error_code", -6)
            putLong("bytes_downloaded", 0); putLong("total_bytes_to_download", 0)
            putStringArrayList("module_names", arrayListOf()); putStringArrayList("languages", arrayListOf("de"))
        }
        // The state travels as the session_state extra of a broadcast with the split install
        // update action.
        activity.sendBroadcast(Intent("com.google.android.play.core.splitinstall.receiver.SplitInstallUpdateIntentService").putExtra("session_state", state))
        AppLaunch.idle()
        assertEquals(activity.getString(R.string.language_install_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun choosingTheLanguageInUseChangesNothing() {
        val activity = openSettings()
        tap(activity, R.id.linear_layout6)
        val packs = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Row 0 is the language in use, and pressing it shows no toast at all.
        packs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.language_button)!!.performClick()
        AppLaunch.idle()
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun contactingSupportWritesAnEmail() {
        val activity = openSettings()
        tap(activity, R.id.linear_layout5)
        // nextStartedActivity is the intent the tap tried to start; only its action and its mailto
        // prefix are checked.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertTrue(intent.data.toString().startsWith("mailto:support@vendor.example"))
    }

    @Test
    fun theRatePromptLeadsADeclineToTheFeedbackEmail() {
        // Started without openSettings, since the prompt is shown by calling showRateAppDialog
        // directly.
        val activity = AppLaunch.start().get()
        activity.showRateAppDialog()
        AppLaunch.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppLaunch.idle()
        // One decline is counted and a second dialog follows; its positive button starts a
        // feedback email.
        assertEquals(1, AppLaunch.preferences().getInt("settingNumUserDeclinedRating", 0))

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().startsWith("mailto:support@mail.example"))
    }

    @Test
    fun acceptingTheRatePromptWithoutPlaysReviewOpensTheStore() {
        val activity = AppLaunch.start().get()
        activity.showRateAppDialog()
        AppLaunch.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.data.toString())
        assertEquals(1, AppLaunch.preferences().getInt("settingNumUserAcceptedRating", 0))
    }

    @Test
    fun afterTwoDeclinesTheRatePromptIsNotShownAgain() {
        // Two stored declines stop the prompt, so getLatestDialog stays null.
        AppLaunch.preferences().edit().putInt("settingNumUserDeclinedRating", 2).commit()
        val activity = AppLaunch.start().get()
        activity.showRateAppDialog()
        AppLaunch.idle()
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun thePromoCardsAdvanceEverySixSecondsAndWrapAround() {
        val activity = openSettings()
        val cards = activity.findViewById<ViewPager2>(R.id.view_pager2)!!
        // The looper clock is advanced by the six-second period: one tick moves to card 1, and the
        // next returns to card 0.
        AppLaunch.idle(6000)
        assertEquals(1, cards.currentItem)
        AppLaunch.idle(6000)
        assertEquals(0, cards.currentItem)
    }
}
