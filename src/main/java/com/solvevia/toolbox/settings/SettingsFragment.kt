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
import cards.Card
import cards.CardPageTransformer
import cards.CardPagerAdapter
import cards.CardSource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.showPlayStore
import app.databinding.ViewPagerScreenBinding
import de.cketti.mailto.EmailIntentBuilder
import viewmodel.ActivityViewModel

class SettingsFragment : Fragment() {

    private lateinit var binding: ViewPagerScreenBinding

    private val activityViewModel: ActivityViewModel by activityViewModels()

    private val slideDelayMillis: Long = 6000
    /**
     * Callbacks run on the main thread because they touch the pager. Nothing in this class removes
     * them when the view goes away, so a pending post can still reach binding after that.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val slideRunnable: Runnable = Runnable { advanceSlideShow() }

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

    private fun initUI() {
        // A local copy so the click listener closures capture this binding instance.
        val binding: ViewPagerScreenBinding = binding
        binding.toolbar.setNavigationOnClickListener { navigateUp() }
        // Set up Card's pageview
        val adapter = CardPagerAdapter()
        adapter.setOnCardClickListener(object : CardPagerAdapter.OnCardClickListener {
            override fun onCardClick(card: Card) {
                // A card whose key is "premium" opens the paywall. Any other key is passed to
                // showPlayStore, with a null key becoming an empty string.
                if (card.key == "premium") {
                    (activity as MainActivity).showPaywallIfNeeded()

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
                    showPlayStore(
                        binding.root.context,
                        card.key ?: ""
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
        binding.cardViewPager.setAdapter(adapter)
        binding.cardViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        binding.cardViewPager.setClipToPadding(false)
        binding.cardViewPager.setClipChildren(false)
        // Keeping three pages on each side attached, together with disabled clipping, lets the
        // transformer draw neighbouring cards beside the current one.
        binding.cardViewPager.setOffscreenPageLimit(3)
        binding.cardViewPager.setPageTransformer(CardPageTransformer())
        binding.cardViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Restart the auto-advance timer whenever the page changes
                handler.removeCallbacks(slideRunnable)
                handler.postDelayed(slideRunnable, slideDelayMillis)
            }
        })
        // The first advance is scheduled whether or not the pager is visible. For premium users
        // the list stays empty and each tick just resets to index 0.
        handler.postDelayed(slideRunnable, slideDelayMillis)

        // Promo cards are shown only to non-premium users
        if (!activityViewModel.isPremium) {
            binding.cardViewPager.setVisibility(View.VISIBLE)
            adapter.submitList(CardSource.cards())
        } else {
            binding.cardViewPager.setVisibility(View.GONE)
        }

        binding.sectionThreeLayout.setOnClickListener(View.OnClickListener { view: View ->
            navigateToSectionR()
        })
        binding.row1Layout.setOnClickListener { showMenuTypeDialog() }
        binding.row5Layout.setOnClickListener { navigateToSectionH() }
        binding.row7Layout.setOnClickListener { navigateToSectionI() }
        binding.row9Layout.setOnClickListener { navigateToSectionK() }
        binding.row12Layout.setOnClickListener { navigateToSectionM() }
        binding.row3Layout.setOnClickListener { navigateToSectionG() }
        binding.row8Layout.setOnClickListener { navigateToSectionJ() }
        binding.row10Layout.setOnClickListener { navigateToSectionL() }
        binding.row2Layout.setOnClickListener({ view: View -> navigateToSectionF() })
        binding.sectionOneLayout.setOnClickListener { navigateToSectionD() }
        binding.row13Layout.setOnClickListener { navigateToSectionE() }
        binding.pagerContainer.setOnClickListener { navigateToSectionC() }
        binding.rootLayout.setOnClickListener { navigateToSectionA() }
        binding.headerLayout.setOnClickListener { navigateToSectionB() }
        binding.row6Layout.setOnClickListener { rateApp() }
        binding.sectionTwoLayout.setOnClickListener { sendSupportEmail() }
        binding.row11Layout.setOnClickListener { openSubscriptionsPage() }
        binding.row4Layout.setOnClickListener { openPrivacyPolicy() }
        // The result reads as "<app name> - <settings> 4.0.2". The version text is fixed here and
        // in the support email subject, so both need changing together.
        binding.titleText.setText(
            String.format(
                "%s - %s %s",
                getString(R.string.app_name),
                getString(R.string.settings),
                "4.0.2"
            )
        )

        updateMenuTypeLabel()
    }

    /**
     * Shows the next card, wrapping around to the first one, and schedules the next advance.
     */
    private fun advanceSlideShow() {
        // When the pager is empty the item count falls back to 0, so the bound is -1 and any
        // current index resets to 0. With 4 cards, index 3 wraps to 0 and index 1 moves to 2.
        val nextIndex = if ((binding.cardViewPager.getCurrentItem() >= (binding.cardViewPager.adapter?.itemCount ?: 0) - 1)) {
            0
        } else {
            binding.cardViewPager.getCurrentItem() + 1
        }
        binding.cardViewPager.setCurrentItem(nextIndex)
        // Posting again here keeps the slideshow running even if setCurrentItem does not fire
        // onPageSelected, for example when the target equals the current page. If it does fire,
        // that callback removes this post and schedules a fresh one, so only one advance stays
        // pending.
        handler.postDelayed(slideRunnable, slideDelayMillis)
    }

    // Settings -------------------------------------------------------
    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun sendSupportEmail() {
        val shareIntent = EmailIntentBuilder.from(this.requireContext())
            .to("support@vendor.example")
            .subject(String.format("%s v%s for Android", getString(R.string.app_name), "4.0.2"))
            .body("")
        // start() launches the mail app from the fragment's context. The event below is logged
        // after this call returns.
        shareIntent.start()

        val myEventBundle_email1 = ParametersBuilder()
        myEventBundle_email1.param("item_name", "settings_btn_help_via_email")
        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SELECT_ITEM,
            myEventBundle_email1.bundle
        )
    }

    private fun rateApp() {
        (activity as MainActivity).showNativeReview()

        val myEventBundle = ParametersBuilder()
        myEventBundle.param("item_name", "settings_btn_rate_app")
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, myEventBundle.bundle)
    }

    // 각 버튼별 섹션으로 이동하기 위한 helper 함수들
    // Navigation events
    private fun navigateToSectionA() {
        val currentDestination = findNavController().currentDestination
        // This guard skips navigation unless settings is the current destination, so a rapid
        // double tap cannot fire an action from a destination that lacks it.
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.navigateToActionA())
        }
    }

    private fun navigateToSectionB() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.navigateToActionB())
        }
    }

    private fun navigateToSectionC() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.navigateToActionC())
        }
    }

    private fun navigateToSectionD() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.navigateToActionD())
        }
    }

    private fun navigateToSectionE() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.navigateToActionE())
        }
    }

    private fun navigateToSectionF() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.navigateToActionF())
        }
    }

    private fun navigateToSectionG() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.navigateToActionG())
        }
    }

    private fun openPrivacyPolicy() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://www.vendor.example/app/privacy_policy.html".toUri()
            )
        )
    }

    private fun navigateToSectionH() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.navigateToActionH())
        }
    }

    private fun navigateToSectionI() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.navigateToActionI())
        }
    }

    private fun navigateToSectionJ() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.navigateToActionJ())
        }
    }

    private fun navigateToSectionK() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.navigateToActionK())
        }
    }

    private fun navigateToSectionL() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.navigateToActionL())
        }
    }

    private fun openSubscriptionsPage() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/account/subscriptions".toUri()
            )
        )
    }

    private fun navigateToSectionM() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.settings) {
            findNavController()
                .navigate(SettingsNavDirections.navigateToActionM())
        }
    }

    /**
     * This one has no current-destination guard, unlike the other section helpers. A second tap
     * after navigating may therefore fail to resolve the action.
     */
    private fun navigateToSectionR() {
        findNavController()
            .navigate(SettingsNavDirections.navigateToActionN())
    }

    private fun showMenuTypeDialog() {
        val menuTypes = MenuType.entries
        val menuTypeLabels =
            arrayOfNulls<CharSequence>(menuTypes.size)
        for (i in menuTypes.indices) {
            menuTypeLabels[i] =
                String.format("%s", getString(menuTypes[i].titleRes))
        }

        val preferences = activityViewModel.sharedPreferences
        // The saved value is an ordinal, so reordering MenuType changes what existing saved
        // preferences mean.
        val selectedId = preferences.getInt(
            "settingKeyMenuType",
            MenuType.Drawer.ordinal
        )
        // This holds the choice until OK is pressed. Cancel or dismiss leaves the stored value
        // untouched.
        var pendingId = selectedId

        MaterialAlertDialogBuilder(this.requireContext())
            .setTitle(getString(R.string.menu_type))
            .setSingleChoiceItems(
                menuTypeLabels,
                selectedId
            ) { _, which -> pendingId = which }
            .setNegativeButton(resources.getString(R.string.btn_cancel)) { _, _ -> }
            .setPositiveButton(
                resources.getString(R.string.btn_ok)
            ) { _, _ ->
                activityViewModel.sharedPreferences.edit {
                    // This writes through the edit helper from androidx.core, which applies
                    // asynchronously by default.
                    putInt("settingKeyMenuType", pendingId)
                }

                // Refreshes the row label straight away, since nothing else observes the
                // preference.
                updateMenuTypeLabel()
            }
            .show()
    }

    private fun updateMenuTypeLabel() {
        val preferences = activityViewModel.sharedPreferences
        val selectedId = preferences.getInt(
            "settingKeyMenuType",
            MenuType.Wheel.ordinal
        )
        // The stored int is used directly as an index into MenuType.entries, so a value outside
        // the range of entries throws here. The default is Wheel, while the dialog defaults to
        // Drawer, so the label and the preselected choice differ when nothing has been saved.
        val label = MenuType.entries[selectedId].titleRes
        binding.sectionTwoTitle.setText(getString(label))
    }
}
