/*
 * Builds the settings screen: a horizontally paged strip of promo cards that advances itself on a
 * timer, and rows that open section screens, web pages, email, in-app review or a menu type
 * picker. onCreateView inflates the binding and then initUI wires every view, so binding must be
 * set before any other member that reads it runs. A main-thread Handler and a single Runnable form
 * the slide timer; initUI, onPageSelected and advanceSlideShow schedule it and onDestroyView
 * cancels it. The section helpers act only while the NavController sits on the settings
 * destination, using actions built by SettingsNavDirections. The menu type choice is stored as an
 * ordinal in the view model's SharedPreferences and mirrored into a title label, and companion
 * functions give code outside the class a static way to reach the private actions.
 */
package com.solvevia.toolbox.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.cards.AppCard
import app.cards.CardAdapter
import app.cards.CardPageTransformer
import app.cards.ProductCatalog
import app.settings.listeners.SettingsAltimeterClickListener
import app.settings.listeners.SettingsBackClickListener
import app.settings.listeners.SettingsBarometerClickListener
import app.settings.listeners.SettingsCaliperClickListener
import app.settings.listeners.SettingsCalvoTorClickListener
import app.settings.listeners.SettingsCompassClickListener
import app.settings.listeners.SettingsDecibelClickListener
import app.settings.listeners.SettingsDialogClickListener
import app.settings.listeners.SettingsFeedbackClickListener
import app.settings.listeners.SettingsFragmentRunnable
import app.settings.listeners.SettingsMagnetometerClickListener
import app.settings.listeners.SettingsMenuTypeClickListener
import app.settings.listeners.SettingsMetronomeClickListener
import app.settings.listeners.SettingsPlumbBobClickListener
import app.settings.listeners.SettingsPrivacyClickListener
import app.settings.listeners.SettingsProtractorClickListener
import app.settings.listeners.SettingsRateClickListener
import app.settings.listeners.SettingsSubscriptionsClickListener
import app.settings.listeners.SettingsSurfaceLevelClickListener
import app.settings.listeners.SettingsZalnerenClickListener
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.openAppInStore
import app.databinding.ViewPagerScreenBinding
import de.cketti.mailto.EmailIntentBuilder
import viewmodel.ActivityViewModel

class SettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView before initUI runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewPagerScreenBinding

    /**
     * Scoped to the host activity, so the premium flag and preferences are shared with whatever
     * else uses that activity's view model.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()

    /**
     * Six seconds between automatic card advances, and also the delay after any page change before
     * the next one.
     */
    private val slideDelayMillis: Long = 6000
    /**
     * Callbacks run on the main thread because they touch the pager. They are removed in
     * onDestroyView, so a pending post cannot reach binding after the view goes away.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One instance is kept because Handler.removeCallbacks matches the Runnable by identity; a
     * fresh instance per post could not be cancelled.
     */
    private val slideRunnable: Runnable = SettingsFragmentRunnable(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ViewPagerScreenBinding.inflate(inflater, container, false)

        // Set default screen orientation
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)

        initUI()
        return binding.getRoot()
    }

    override fun onDestroyView() {
        handler.removeCallbacks(slideRunnable)
        super.onDestroyView()
    }

    private fun initUI() {
        // The card click listener below captures this local rather than reading the property
        // later.
        val binding: ViewPagerScreenBinding = binding
        binding.toolbar.setNavigationOnClickListener(SettingsBackClickListener(this))
        // Set up Card's pageview
        val adapter = CardAdapter()
        adapter.setCardClickListener(object : CardAdapter.CardClickListener {
            override fun onClick(card: AppCard) {
                // A card whose package name is "premium" opens the paywall. Any other is passed to
                // openAppInStore, with a null name becoming an empty string.
                if (card.packageName == "premium") {
                    (activity as MainActivity).showPaywall()

                    // The paywall and store paths log the same SELECT_CONTENT event and differ
                    // only in item_name, which is how the two clicks are told apart in analytics.
                    val myEventBundle_paywall =
                        ParametersBuilder()
                    myEventBundle_paywall.param(
                        "item_name",
                        "paywall_from_settings_promo_card"
                    )
                    Firebase.analytics.logEvent(
                        FirebaseAnalytics.Event.SELECT_CONTENT,
                        myEventBundle_paywall.bundle
                    )
                } else {
                    // Uses the binding root's context, which needs no attached fragment at click
                    // time.
                    binding.root.context.openAppInStore(
                        card.packageName ?: ""
                    )
                    val myEventBundle_playstore =
                        ParametersBuilder()
                    myEventBundle_playstore.param(
                        "item_name",
                        "PlayStore"
                    )
                    Firebase.analytics.logEvent(
                        FirebaseAnalytics.Event.SELECT_CONTENT,
                        myEventBundle_playstore.bundle
                    )
                }
            }
        })

        // Set up the card pager
        binding.pager.setAdapter(adapter)
        binding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        // With clipping off for both padding and children, neighbouring cards can draw into the
        // pager's padding while CardPageTransformer moves or scales them.
        binding.pager.setClipToPadding(false)
        binding.pager.setClipChildren(false)
        // Keeps up to three pages on each side of the current one laid out, so side cards are
        // already bound when they come into view.
        binding.pager.setOffscreenPageLimit(3)
        binding.pager.setPageTransformer(CardPageTransformer())
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Restart the auto-advance timer whenever the page changes
                handler.removeCallbacks(slideRunnable)
                // Removing before posting keeps only one advance pending; after a manual swipe the
                // user gets a full delay before the next automatic move.
                handler.postDelayed(slideRunnable, slideDelayMillis)
            }
        })
        // The first advance is scheduled here, independent of whether the pager is shown below.
        handler.postDelayed(slideRunnable, slideDelayMillis)

        // Promo cards are shown only to non-premium users
        if (!activityViewModel.isPremium()) {
            binding.pager.setVisibility(View.VISIBLE)
            // The product list is handed to the adapter only on the non-premium path; premium
            // users get an empty, hidden pager.
            adapter.submitList(ProductCatalog.instance.getProducts())
        } else {
            binding.pager.setVisibility(View.GONE)
        }

        // Unlike most rows, this one and row12Layout call the navigation helper directly instead
        // of going through a listener class.
        binding.sectionThreeLayout.setOnClickListener(View.OnClickListener { view: View ->
            navigateToLanguageSettings()
        })
        // Each listener receives this fragment so it can forward the click to the matching
        // companion function.
        binding.row1Layout.setOnClickListener(SettingsMenuTypeClickListener(this))
        binding.row5Layout.setOnClickListener(SettingsDecibelClickListener(this))
        binding.row7Layout.setOnClickListener(SettingsMagnetometerClickListener(this))
        binding.row9Layout.setOnClickListener(SettingsAltimeterClickListener(this))
        binding.row12Layout.setOnClickListener { navigateToZenderiaSettings() }
        binding.row3Layout.setOnClickListener(SettingsMetronomeClickListener(this))
        binding.row8Layout.setOnClickListener(SettingsCompassClickListener(this))
        binding.row10Layout.setOnClickListener(SettingsBarometerClickListener(this))
        binding.row2Layout.setOnClickListener(SettingsZalnerenClickListener(this))
        binding.sectionOneLayout.setOnClickListener(SettingsSurfaceLevelClickListener(this))
        binding.row13Layout.setOnClickListener(SettingsPlumbBobClickListener(this))
        binding.pagerContainer.setOnClickListener(SettingsCalvoTorClickListener(this))
        binding.rootLayout.setOnClickListener(SettingsProtractorClickListener(this))
        binding.headerLayout.setOnClickListener(SettingsCaliperClickListener(this))
        binding.row6Layout.setOnClickListener(SettingsRateClickListener(this))
        binding.sectionTwoLayout.setOnClickListener(SettingsFeedbackClickListener(this))
        binding.row11Layout.setOnClickListener(SettingsSubscriptionsClickListener(this))
        binding.row4Layout.setOnClickListener(SettingsPrivacyClickListener(this))
        // Produces "app name - settings version", the two names from string resources and the
        // version from a literal shared with the email subject.
        binding.titleText.setText(
            String.format(
                "%s - %s %s",
                getString(R.string.app_name),
                getString(R.string.settings),
                "4.0.2"
            )
        )

        // Called last so the label reflects the stored menu type when the view first appears.
        updateMenuTypeLabel()
    }

    /**
     * Shows the next card, wrapping around to the first one, and schedules the next advance.
     */
    private fun advanceSlideShow() {
        // Wraps to 0 when the current item is at or past the last index; with 4 cards, item 3
        // gives 3 >= 3 and goes to 0, item 1 goes to 2. An empty or missing adapter gives a limit
        // of -1, so the index stays 0.
        val nextIndex = if ((binding.pager.getCurrentItem() >= (binding.pager.adapter?.itemCount ?: 0) - 1)) {
            0
        } else {
            binding.pager.getCurrentItem() + 1
        }
        // Selecting a page triggers onPageSelected, which also resets the timer for slideRunnable.
        binding.pager.setCurrentItem(nextIndex)
        handler.postDelayed(slideRunnable, slideDelayMillis)
    }

    // Settings -------------------------------------------------------
    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun sendSupportEmail() {
        // Builds a mailto intent with a fixed recipient, a subject made of the app name and
        // version, and an empty body; start launches it from this fragment's context.
        val shareIntent = EmailIntentBuilder.from(this.requireContext())
            .to("support@vendor.example")
            .subject(String.format("%s v%s for Android", getString(R.string.app_name), "4.0.2"))
            .body("")
        shareIntent.start()

        // Logged after the email intent is started, as SELECT_ITEM with its own item_name.
        val myEventBundle_email1 = ParametersBuilder()
        myEventBundle_email1.param("item_name", "settings_btn_help_via_email")
        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SELECT_ITEM,
            myEventBundle_email1.bundle
        )
    }

    /**
     * Assumes the host activity is a MainActivity; any other host, or none, makes the cast throw.
     */
    private fun rateApp() {
        (activity as MainActivity).launchInAppReview()

        val myEventBundle = ParametersBuilder()
        myEventBundle.param("item_name", "settings_btn_rate_app")
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, myEventBundle.bundle)
    }

    // 각 버튼별 섹션으로 이동하기 위한 helper 함수들
    // Navigation events
    private fun navigateToProtractorSettings() {
        val currentDestination = findNavController().currentDestination
        // NavController.navigate throws when the action is not reachable from the current
        // destination, so this check turns a second quick tap, after navigation has already left
        // settings, into a no-op.
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toProtractorSettings())
        }
    }

    private fun navigateToCaliperSettings() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toCaliperSettings())
        }
    }

    private fun navigateToCalvoTorSettings() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toCalvoTorSettings())
        }
    }

    private fun navigateToSurfaceLevelSettings() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toSurfaceLevelSettings())
        }
    }

    private fun navigateToPlumbBobSettings() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toPlumbBobSettings())
        }
    }

    private fun navigateToZalnerenSettings() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toZalnerenSettings())
        }
    }

    private fun navigateToMetronomeSettings() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toMetronomeSettings())
        }
    }

    /**
     * Hands the page to any app that handles ACTION_VIEW for the URI; no check is made that one
     * exists.
     */
    private fun openPrivacyPolicy() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://www.vendor.example/app/privacy_policy.html".toUri()
            )
        )
    }

    private fun navigateToDecibelSettings() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toDecibelSettings())
        }
    }

    private fun navigateToMagnetometerSettings() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toMagnetometerSettings())
        }
    }

    private fun navigateToCompassSettings() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toCompassSettings())
        }
    }

    private fun navigateToAltimeterSettings() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toAltimeterSettings())
        }
    }

    private fun navigateToBarometerSettings() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toBarometerSettings())
        }
    }

    /**
     * Opens the Play Store subscription management page through an ACTION_VIEW intent.
     */
    private fun openSubscriptionsPage() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/account/subscriptions".toUri()
            )
        )
    }

    private fun navigateToZenderiaSettings() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toZenderiaSettings())
        }
    }

    /**
     * Like the other section helpers, this navigates only while settings is the current
     * destination.
     */
    private fun navigateToLanguageSettings() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.toLanguageSettings())
        }
    }

    private fun showMenuTypeDialog() {
        // Labels are built in enum order, so a label's index equals that MenuType's ordinal, which
        // is also the value stored in preferences.
        val menuTypes = MenuType.entries
        val menuTypeLabels =
            arrayOfNulls<CharSequence>(menuTypes.size)
        for (i in menuTypes.indices) {
            menuTypeLabels[i] =
                String.format("%s", getString(menuTypes[i].stringResId))
        }

        val preferences = activityViewModel.preferences
        // Falls back to Drawer's ordinal when nothing is stored; that index becomes the checked
        // item in the dialog.
        val selectedId = preferences.getInt(
            "settingKeyMenuType",
            MenuType.Drawer.ordinal
        )
        // Holds the tapped choice until OK; taps alone change nothing in preferences, and Cancel
        // discards it.
        var pendingId = selectedId

        MaterialAlertDialogBuilder(this.requireContext())
            .setTitle(getString(R.string.menu_type))
            .setSingleChoiceItems(
                menuTypeLabels,
                selectedId
            ) { _, which -> pendingId = which }
            .setNegativeButton(resources.getString(R.string.btn_cancel), SettingsDialogClickListener())
            .setPositiveButton(
                resources.getString(R.string.btn_ok)
            ) { _, _ ->
                activityViewModel.preferences.edit {
                    // edit applies asynchronously to disk but updates the in-memory values at
                    // once, so updateMenuTypeLabel right after reads the new ordinal.
                    putInt("settingKeyMenuType", pendingId)
                }

                updateMenuTypeLabel()
            }
            .show()
    }

    private fun updateMenuTypeLabel() {
        val preferences = activityViewModel.preferences
        // Falls back to Wheel's ordinal when no value is stored.
        val selectedId = preferences.getInt(
            "settingKeyMenuType",
            MenuType.Wheel.ordinal
        )
        // The stored int indexes MenuType.entries directly; a stored 1 picks the second entry's
        // string resource, and a value outside the entries' range throws
        // IndexOutOfBoundsException.
        val label = MenuType.entries[selectedId].stringResId
        binding.sectionTwoTitle.setText(getString(label))
    }

    companion object {
        @JvmStatic
        fun onResumeSlide(fragment: SettingsFragment) {
            // Advances the pager one card and schedules the next advance; calling it after the
            // view is destroyed would touch a binding whose view is gone.
            fragment.advanceSlideShow()
        }

        @JvmStatic
        fun onBackClicked(fragment: SettingsFragment, view: View) {
            fragment.navigateUp()
        }

        @JvmStatic
        fun onMenuTypeClicked(fragment: SettingsFragment, view: View) {
            fragment.showMenuTypeDialog()
        }

        @JvmStatic
        fun onDecibelClicked(fragment: SettingsFragment, view: View) {
            fragment.navigateToDecibelSettings()
        }

        @JvmStatic
        fun onMagnetometerClicked(fragment: SettingsFragment, view: View) {
            fragment.navigateToMagnetometerSettings()
        }

        @JvmStatic
        fun onAltimeterClicked(fragment: SettingsFragment, view: View) {
            fragment.navigateToAltimeterSettings()
        }

        @JvmStatic
        fun onMetronomeClicked(fragment: SettingsFragment, view: View) {
            fragment.navigateToMetronomeSettings()
        }

        @JvmStatic
        fun onCompassClicked(fragment: SettingsFragment, view: View) {
            fragment.navigateToCompassSettings()
        }

        @JvmStatic
        fun onBarometerClicked(fragment: SettingsFragment, view: View) {
            fragment.navigateToBarometerSettings()
        }

        @JvmStatic
        fun onZalnerenClicked(fragment: SettingsFragment, view: View) {
            fragment.navigateToZalnerenSettings()
        }

        @JvmStatic
        fun onSurfaceLevelClicked(fragment: SettingsFragment, view: View) {
            fragment.navigateToSurfaceLevelSettings()
        }

        @JvmStatic
        fun onPlumbBobClicked(fragment: SettingsFragment, view: View) {
            fragment.navigateToPlumbBobSettings()
        }

        @JvmStatic
        fun onCalvoTorClicked(fragment: SettingsFragment, view: View) {
            fragment.navigateToCalvoTorSettings()
        }

        @JvmStatic
        fun onProtractorClicked(fragment: SettingsFragment, view: View) {
            fragment.navigateToProtractorSettings()
        }

        @JvmStatic
        fun onCaliperClicked(fragment: SettingsFragment, view: View) {
            fragment.navigateToCaliperSettings()
        }

        @JvmStatic
        fun onRateClicked(fragment: SettingsFragment, view: View) {
            fragment.rateApp()
        }

        @JvmStatic
        fun onFeedbackClicked(fragment: SettingsFragment, view: View) {
            fragment.sendSupportEmail()
        }

        @JvmStatic
        fun onSubscriptionsRowClicked(fragment: SettingsFragment, view: View) {
            fragment.openSubscriptionsPage()
        }

        @JvmStatic
        fun onPrivacyClicked(fragment: SettingsFragment, view: View) {
            fragment.openPrivacyPolicy()
        }

        /** The menu type dialog's cancel button: the dialog closes and nothing is saved. */
        @JvmStatic
        fun onDialogDismissNoOp(dialog: DialogInterface, which: Int) {
        }
    }
}
