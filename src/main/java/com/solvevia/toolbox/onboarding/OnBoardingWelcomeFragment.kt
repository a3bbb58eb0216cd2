/*
 * Shows the onboarding welcome screen locked to portrait and wires its settings button to a
 * companion click handler. The click passes through onContinueClick to navigateToNext. That method
 * waits until the fragment is resumed, navigates through next_action only while the welcome
 * destination is still current, then logs an analytics event.
 */
package com.solvevia.toolbox.onboarding

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.AbstractFooterRowBinding
import viewmodel.ActivityViewModel
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.solvevia.toolbox.R

class OnBoardingWelcomeFragment: Fragment() {
    private lateinit var binding: AbstractFooterRowBinding
    private val viewModel: ActivityViewModel by activityViewModels()

    private fun initUI() {
        binding.settingsButton.setOnClickListener { view -> onContinueClick(this, view) }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Sets the app oriontation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The binding must be assigned before initUI, because initUI reads the lateinit binding
        // and would throw if it were unset.
        binding = AbstractFooterRowBinding.inflate(inflater, container, false)
        initUI()
        return binding.root
    }

    companion object
    {
        @Suppress("UNUSED_PARAMETER")
        fun onContinueClick(thisFragment: OnBoardingWelcomeFragment, view: View) {
            navigateToNext(thisFragment, view)
        }

        private fun navigateToNext(thisFragment: OnBoardingWelcomeFragment, view: View) {
            // The block suspends until the lifecycle reaches RESUMED, so a click delivered while
            // paused runs only after the fragment resumes.
            thisFragment.lifecycleScope.launchWhenResumed {
                val navController = thisFragment.findNavController()
                // A second tap after navigation finds another destination current and is skipped;
                // calling navigate with an action unknown to the new destination would throw.
                if (navController.currentDestination?.id == R.id.onBoardingWelcomeFragment) {
                    navController.navigate(
                            OnBoardingDirections.nextAction(),
                    )
                }
                // The event is logged on every click, even when navigation was skipped, with an
                // empty parameter bundle.
                val analytics: FirebaseAnalytics = Firebase.analytics
                analytics.logEvent("onboarding_welcome_btn_continue", ParametersBuilder().bundle)
            }
        }
    }
}
