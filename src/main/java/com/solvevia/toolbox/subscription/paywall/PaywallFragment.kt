/*
 * Shows a full-height bottom-sheet paywall that lists subscription packages with computed savings,
 * a review list paged five at a time, and purchase, restore and close buttons. Creating the view
 * inflates the binding, then initUI wires adapters, footer links and a random banner, and two
 * LiveData observers fill the plan list and close the sheet once the premium preference turns
 * true. Offering loads and package taps write selectedSubPackage, which the purchase button reads.
 * Reviews start from a bundled list and then come from the activity view model's cache, which the
 * first "load more" fills through a Firebase database listener that onDestroy detaches.
 */
package com.solvevia.toolbox.subscription.paywall

import android.app.Dialog
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.activityViewModels
import com.amazon.device.iap.internal.constants.Constants
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.openAppInStore
import com.solvevia.toolbox.utilities.showMessage
import app.databinding.PlanListBinding
import plans.PlanOption
import plans.PlanOptionsAdapter
import reviews.UserReviewRepository
import timber.log.Timber
import viewmodel.ActivityViewModel
import java.util.regex.Pattern

class PaywallFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the host activity, so its review cache and offering packages are shared beyond
     * this sheet.
     */
    private val activityViewModel by activityViewModels<ActivityViewModel>()
    /**
     * Assigned first in onCreateView; every helper below reads it, so none may run before that.
     */
    private lateinit var binding: PlanListBinding
    private val userReviewsAdapter = UserReviewAdapter()
    /**
     * Built in initUI, which runs before the offering observer that submits lists to it.
     */
    private lateinit var planOptionsAdapter: PlanOptionsAdapter

    /**
     * Package the purchase button buys; null until the offering observer picks the annual package
     * or the user taps a plan.
     */
    private var selectedSubPackage: Package? = null
    /**
     * Kept so onDestroy can detach this same instance from the reviews node; stays null if reviews
     * were never fetched here.
     */
    private var userReviewsDatabaseListener: ValueEventListener? = null
    /**
     * Records which banner initUI showed, so the purchase tap logs the matching analytics event.
     */
    private var isBannerWelcome = true
    /**
     * Count of cached reviews already appended from activityViewModel.userReviews; each load-more
     * page starts reading at this index.
     */
    var userReviewShowingIndex: Int = 0

    /**
     * Makes the sheet draw edge to edge: the decor no longer fits system windows, and the Material
     * sheet container keeps its left, top and right padding while its bottom padding is forced to
     * zero whenever insets arrive.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : BottomSheetDialog(requireContext(), theme) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
                findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                    sheet.fitsSystemWindows = false
                    ViewCompat.setOnApplyWindowInsetsListener(sheet) { v, insets ->
                        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, 0)
                        // Returns the insets unconsumed, so child views still receive them.
                        insets
                    }
                }
                // Lets the outside-touch scrim extend under the system bars too.
                findViewById<View>(R.id.touch_outside)?.fitsSystemWindows = false
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            peekHeight = 0
            state = 3
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PlanListBinding.inflate(inflater, container, false)

        // Order matters: initUI creates planOptionsAdapter before the offering observer can submit
        // to it, and both observers are bound to the view lifecycle.
        initUI()
        observeSubscriptionOfferingPackages()
        observePurchasePremiumChanged()

        return binding.root
    }

    /**
     * Detaches the reviews listener from the same database path it was attached to; otherwise it
     * keeps receiving updates after the sheet is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (userReviewsDatabaseListener != null) {
            Firebase.database.reference.child("android_toolbox_five_star_reviews")
                .removeEventListener(userReviewsDatabaseListener!!)
        }
    }

    private fun initUI() {
        // Randomly pick one of the two banners
        if ((0..1).random() == TOSSED_HEADS) {
            isBannerWelcome = true
            binding.iconView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.logo_welcome
                )
            )
            Firebase.analytics.logEvent("paywall_banner_welcome") {}
        } else {
            isBannerWelcome = false
            binding.iconView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), R.drawable.logo_sub
                )
            )
            Firebase.analytics.logEvent("paywall_banner_sub") {}
        }

        // A tap replaces the selection and refreshes the button label and plan title through
        // updatePricingUI.
        planOptionsAdapter = PlanOptionsAdapter(0).apply {
            setOnPackageClickListener(object : PlanOptionsAdapter.OnPackageClickListener {
                override fun onClickPackage(subPackage: Package) {
                    selectedSubPackage = subPackage
                    updatePricingUI()
                }
            })
        }
        binding.planList.adapter = planOptionsAdapter

        binding.closeButton.setOnClickListener { onButtonClose() }
        binding.editButton.setOnClickListener { onButtonRestorePurchases() }
        binding.addButton.setOnClickListener { onButtonPurchase() }
        binding.summaryText.text = getString(R.string.app_summary)

        // The percent resource is formatted with 3, lowercased, then its first character
        // uppercased, so "ABC Def" would become "Abc def" and the title "(Abc def. " plus the
        // annual and subscription strings and ")".
        val months = 3
        val percent = getString(R.string.percent, months).lowercase()
        val percentSeconds = percent.replaceFirstChar { it.uppercase() }
        binding.planTitle.text =
            String.format(
                "(%s%s %s)",
                String.format("%s. ", percentSeconds),
                getString(R.string.annual),
                getString(R.string.subscription)
            )

        val text = getString(R.string.paywall_footer_text_links)
        val privacyPolicy = getString(R.string.paywall_footer_link_1)
        val termsConditions = getString(R.string.paywall_footer_link_2)
        // Both link labels go into the footer template, so the patterns below can find the same
        // label text again.
        binding.detailText.text = String.format(text, privacyPolicy, termsConditions)

        // Links point to the base URL without the matched text appended
        val transformFilter = Linkify.TransformFilter { match, url -> "" }
        // The label text itself is the pattern; word boundaries keep it from matching inside a
        // longer word.
        val privacyLinkPattern = Pattern.compile("\\b$privacyPolicy\\b")
        Linkify.addLinks(
            binding.detailText,
            privacyLinkPattern,
            "https://www.toolmaker.example/app/privacy_policy.html",
            null,
            transformFilter
        )
        val orderLinkPattern = Pattern.compile("\\b$termsConditions\\b")
        Linkify.addLinks(
            binding.detailText,
            orderLinkPattern,
            "https://www.toolmaker.example/app/terms.html",
            null,
            transformFilter
        )

        binding.optionList.adapter = userReviewsAdapter
        // Starts the list from a copy of the bundled reviews; load-more pages are appended after
        // these.
        val initialList = UserReviewRepository.userReviews.toList()
        userReviewsAdapter.submitList(initialList)

        binding.saveButton.setOnClickListener {
            onButtonLoadMore()
        }
    }


    private fun observePurchasePremiumChanged() {
        // Reacts to any write of this key, including the purchase success path below; once it
        // reads true the sheet dismisses.
        activityViewModel.preferences
            .booleanLiveData(
                "settingKeyIsPremium",
                false
            ).observe(viewLifecycleOwner) { isPremiumUser ->
                if (isPremiumUser) {
                    dismiss()
                }
            }
    }

    private fun observeSubscriptionOfferingPackages() {
        activityViewModel.getOfferingPackages().observe(
            viewLifecycleOwner
        ) { subPackages ->
            val planOptions = ArrayList<PlanOption>()
            // Highest per-day price among the packages; savings are relative to it
            var dailyCostMicros: Long = 0

            // Pass one turns each price into micros per day by dividing by 365, 30 or 7; other
            // package types count as 0 and never raise the maximum.
            for (subPackage in subPackages) {
                val dailyMicros: Long = when (subPackage.packageType) {
                    PackageType.ANNUAL -> {
                        subPackage.product.price.amountMicros / 365
                    }

                    PackageType.MONTHLY -> {
                        subPackage.product.price.amountMicros / 30
                    }

                    PackageType.WEEKLY -> {
                        subPackage.product.price.amountMicros / 7
                    }

                    else -> {
                        0
                    }
                }
                if (dailyCostMicros < dailyMicros) {
                    dailyCostMicros = dailyMicros
                }
            }

            // Pass two gives each package its saving against the dearest per-day price, in whole
            // percent rounded down. Example: weekly 2,990,000 micros is 427,142 per day, the
            // maximum; annual 29,990,000 is 82,164 per day, so (427,142 − 82,164) × 100 / 427,142
            // = 80; monthly 7,990,000 is 266,333, giving 37; weekly itself gives 0.
            for (subPackage in subPackages) {
                var save: Long = 0
                // pickOne ends up true for annual and monthly, false for weekly and any other
                // type.
                var pickOne = false
                when (subPackage.packageType) {
                    PackageType.ANNUAL -> {
                        val annualDailyMicros: Long = subPackage.product.price.amountMicros / 365
                        save = (dailyCostMicros - annualDailyMicros) * 100 / dailyCostMicros
                        pickOne = true
                        // The annual package becomes the default selection; if several are annual,
                        // the last one wins.
                        selectedSubPackage = subPackage
                    }

                    PackageType.MONTHLY -> {
                        pickOne = true
                        val monthlyDailyMicros: Long = subPackage.product.price.amountMicros / 30
                        save = (dailyCostMicros - monthlyDailyMicros) * 100 / dailyCostMicros
                    }

                    PackageType.WEEKLY -> {
                        pickOne = false
                        val weeklyDailyMicros: Long = subPackage.product.price.amountMicros / 7
                        save = (dailyCostMicros - weeklyDailyMicros) * 100 / dailyCostMicros
                    }

                    else -> {
                    }
                }

                // Savings under 10 percent get no label: 9 yields an empty description, 80 yields
                // "Save 80%".
                val description = if (save >= 10) String.format("Save %d%%", save) else ""

                val planOption = PlanOption(
                    subPackage, description, pickOne
                )
                planOptions.add(planOption)
            }

            planOptionsAdapter.submitList(planOptions)
            // Once the list arrives the options panel is hidden and the button shows the
            // best-price label, matching the annual default.
            binding.optionsPanel.visibility = View.GONE
            binding.addButton.text = getString(R.string.subscribe_best_price)
        }
    }

    private fun onButtonClose() {
        dismiss()
    }

    /**
     * An empty view-model cache is filled by a database listener before a page is appended;
     * otherwise the next page comes straight from the cache. A page is up to five reviews from
     * userReviewShowingIndex, and the button hides once the range passes the cache's end.
     */
    private fun onButtonLoadMore() {
        val userReviews = activityViewModel.userReviews
        val isEmpty = userReviews.isEmpty()
        if (isEmpty) {
            // Stays disabled until the listener's first callback, success or cancellation, enables
            // it again.
            binding.saveButton.isEnabled = false
            userReviewsDatabaseListener = object : ValueEventListener {

                override fun onCancelled(databaseError: DatabaseError) {
                    requireActivity().showMessage(getString(R.string.problem_retrieving_data))
                    binding.saveButton.isEnabled = true
                }

                // addValueEventListener keeps the listener attached, so this runs on the first
                // load and on each later change to the node until onDestroy removes it.
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    binding.saveButton.isEnabled = true
                    for (reviewSnap in dataSnapshot.children) {
                        // Children that can't be mapped to UserReview come back null and are
                        // skipped.
                        val review = reviewSnap.getValue(UserReview::class.java)
                        if (review != null) {
                            activityViewModel.userReviews.add(review)
                        }
                    }

                    val currentUserReviews = ArrayList(userReviewsAdapter.currentList)

                    // The range is fixed when the loop starts, so raising userReviewShowingIndex
                    // inside it does not stretch the range.
                    for (i in userReviewShowingIndex until (userReviewShowingIndex + 5)) {
                        if (i < activityViewModel.userReviews.size) {
                            // Skip reviews that are already part of the bundled list
                            var found = false
                            for (userReview in UserReviewRepository.userReviews) {
                                if (userReview.reviewDateMillis == activityViewModel.userReviews[i].reviewDateMillis) {
                                    found = true
                                }
                            }
                            if (!found) {
                                currentUserReviews.add(activityViewModel.userReviews[i])
                                userReviewShowingIndex += 1
                            }
                        } else {
                            binding.saveButton.visibility = View.GONE
                        }
                    }
                    if (currentUserReviews.isNotEmpty()) {
                        userReviewsAdapter.submitList(currentUserReviews)
                    }
                }
            }
            Firebase.database.reference.child("android_toolbox_five_star_reviews")
                .addValueEventListener(userReviewsDatabaseListener!!)
        } else {
            // Example: with 12 cached reviews and index 0, taps add items 0–4, then 5–9, then 10
            // and 11 while the button hides, leaving the index at 12.
            val currentUserReviews = ArrayList(userReviewsAdapter.currentList)
            for (i in userReviewShowingIndex until (userReviewShowingIndex + 5)) {
                if (i < activityViewModel.userReviews.size) {
                    currentUserReviews.add(activityViewModel.userReviews[i])
                    userReviewShowingIndex += 1
                } else {
                    binding.saveButton.visibility = View.GONE
                }
            }
            if (currentUserReviews.isNotEmpty()) {
                userReviewsAdapter.submitList(currentUserReviews)
            }
        }
        Firebase.analytics.logEvent("paywall_btn_load_more") {}
    }

    private fun onButtonPlanOptions() {
    }

    private fun onButtonPurchase() {
        // With no package selected nothing is bought, but the tap is still logged below.
        selectedSubPackage?.let {
            // CUSTOM packages skip the billing flow and open the store page named by the package
            // identifier.
            if (it.packageType != PackageType.CUSTOM) {
                Purchases.sharedInstance.purchaseWith(
                    PurchaseParams.Builder(requireActivity(), it).build(),
                    onError = { error, userCancelled ->
                        Timber.d("onButtonPurchase: ${error.message}")
                        if (userCancelled) {
                            Firebase.analytics.logEvent("sub_paywall_user_cancelled") {}
                        } else {
                            Firebase.analytics.logEvent("sub_paywall_error") {}
                        }
                    },
                    onSuccess = { purchaseTransaction, purchaserInfo ->
                        val isPremium = purchaserInfo.entitlements["premium"]?.isActive
                        if (isPremium == true) {
                            // Writing this flag also triggers observePurchasePremiumChanged, which
                            // dismisses as well.
                            activityViewModel.preferences.edit()
                                .putBoolean("settingKeyIsPremium", true).apply()

                            (activity as? MainActivity)?.showThankYouPurchasing()
                            (activity as? MainActivity)?.removeAdView()
                            dismiss()
                        }
                    })
            } else {
                requireContext().openAppInStore(it.identifier)
            }
        }

        // The event name depends on which banner initUI picked.
        if (isBannerWelcome) {
            Firebase.analytics.logEvent("paywall_btn_purchase_shown_welcome") {}
        } else {
            Firebase.analytics.logEvent(Constants.paywallPurchaseShownSubEvent) {}
        }
    }

    /**
     * Requires the host to be MainActivity; the unchecked cast throws otherwise.
     */
    private fun onButtonRestorePurchases() {
        (activity as MainActivity).restorePurchases()
        Firebase.analytics.logEvent("paywall_btn_restore_purchases") {}
    }

    private fun onButtonVisitScientificPaper() {
    }

    /**
     * Keeps the button label and title in step with the selection: only an annual package gets the
     * best-price label and the sale prefix, others get the plain label and a title without prefix.
     */
    private fun updatePricingUI() {
        if (selectedSubPackage?.packageType == PackageType.ANNUAL) {
            binding.addButton.text = getString(R.string.subscribe_best_price)
        } else {
            binding.addButton.text = getString(R.string.subscribe)
        }

        val saleText = if (selectedSubPackage?.packageType == PackageType.ANNUAL) {
            val months = 3
            val percent = getString(R.string.percent, months).lowercase()
            val percentSeconds = percent.replaceFirstChar { it.uppercase() }
            String.format("%s. ", percentSeconds)
        } else {
            ""
        }
        binding.planTitle.text =
            String.format(
                "(%s%s %s)",
                saleText,
                getString(R.string.annual),
                getString(R.string.subscription)
            )
    }

    companion object {
        /**
         * Compared with the random pick in initUI to choose the welcome banner.
         */
        private const val TOSSED_HEADS = 0
    }
}
