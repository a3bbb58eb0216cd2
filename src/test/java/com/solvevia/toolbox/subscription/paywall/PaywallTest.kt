/*
 * Robolectric tests of the paywall. PaywallFragment is found by its tag "PaywallFragment". A free
 * user reaches it by picking the caliper's camera item and accepting the offer dialog, or from the
 * first promo card in settings. The tests inspect the plan list and action button, tap purchase
 * and restore, and check that the premium preference stays false and the camera stays hidden. The
 * last test writes the premium flag before launch and checks that the promo pager is gone.
 */
package com.solvevia.toolbox.subscription.paywall

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    /**
     * The nullable cast gives null when no fragment has that tag. Callers add !! where the paywall
     * must be present.
     */
    private fun paywall(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("PaywallFragment") as PaywallFragment?

    private fun tapInPaywall(activity: MainActivity, id: Int) {
        // Looks the id up in the fragment's own view. Both !! fail at once if the paywall or the
        // view is missing.
        paywall(activity)!!.requireView().findViewById<View>(id)!!.performClick()
        AppLaunch.idle()
    }

    /** A free user picks the caliper's camera mode, a premium option, and accepts the offer. */
    private fun tryTheCaliperCamera(activity: MainActivity) {
        // The camera item runs directly. The positive button pressed next belongs to the offer
        // dialog it shows to a free user.
        activity.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_camera, 0)
        AppLaunch.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLaunch.idle()
    }

    private fun startCaliper(): MainActivity {
        AppLaunch.returningUser(ToolListItem.Caliper.ordinal)
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        return activity
    }

    @Test
    fun aLockedOptionOpensThePaywallWithTheStoresPlans() {
        val activity = startCaliper()
        tryTheCaliperCamera(activity)
        // The store offers no plans here: the list is empty and the purchase button is set up.
        val view = paywall(activity)!!.requireView()
        assertEquals(0, view.findViewById<RecyclerView>(R.id.plan_list)!!.adapter!!.itemCount)
        // Even with no plans, action_button shows the subscribe_best_price text.
        assertEquals(activity.getString(R.string.subscribe_best_price), view.findViewById<Button>(R.id.action_button)!!.text)
    }

    @Test
    fun purchaseAndRestoreEndUnpaidAndTheOptionStaysLocked() {
        val activity = startCaliper()
        tryTheCaliperCamera(activity)

        // Ids as they stand: action_button is the purchase tap and edit_button the restore tap.
        // The toast checked below comes from the restore.
        tapInPaywall(activity, R.id.action_button)
        tapInPaywall(activity, R.id.edit_button)

        assertEquals(activity.getString(R.string.restore_failed), ShadowToast.getTextOfLatestToast())
        // Neither tap set the premium flag, and the paywall is still added after both.
        assertFalse(AppLaunch.preferences().getBoolean("settingKeyIsPremium", false))
        assertTrue(paywall(activity)!!.isAdded)

        // After dismissPaywall, trying the camera again keeps camera_view hidden and brings the
        // paywall back.
        activity.dismissPaywall()
        AppLaunch.idle()
        tryTheCaliperCamera(activity)
        assertNotEquals(View.VISIBLE, activity.requireViewById<View>(R.id.camera_view).visibility)
        assertTrue(paywall(activity)!!.isAdded)
    }

    @Test
    fun theSettingsUpgradeCardOpensThePaywall() {
        AppLaunch.returningUser(ToolListItem.Stopwatch.ordinal)
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        // Settings is opened through the drawer menu's settings_item.
        activity.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.settings_item, 0)
        AppLaunch.idle()
        // A ViewPager2 holds its pages in a RecyclerView as its first child. That is how the card
        // at position 0 is reached.
        val cards = activity.findViewById<ViewPager2>(R.id.view_pager2)!!.getChildAt(0) as RecyclerView
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.promo_card_action_button)!!.performClick()
        AppLaunch.idle()
        assertTrue(paywall(activity)!!.isAdded)
    }

    @Test
    fun aPremiumUserSeesNoPromoCards() {
        // Only the test itself writes the premium flag.
        AppLaunch.preferences().edit().putBoolean("settingKeyIsPremium", true).commit()
        // Unlike the other tests, there is no returningUser call. The nav controller goes straight
        // to settings.
        val activity = AppLaunch.start().get()
        AppLaunch.navController(activity).navigate(R.id.settings)
        AppLaunch.idle()
        // The check is for GONE specifically, so the pager must take no space, not just be
        // invisible.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.view_pager2)!!.visibility)
    }
}
