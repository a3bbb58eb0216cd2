/*
 * Decides at startup whether to go straight to the home destination or wait out a short timer and
 * then reopen the tool stored in preferences. onViewCreated reads the onboarding flag from the
 * activity-scoped view model's preferences. If the flag is unset, it sets the launch flag, clears
 * the application's cold-start flag and navigates home. Otherwise a SplashCountdownTimer updates
 * remainingMillis on each tick and, when it finishes, sets it to zero and calls openLastUsedTool.
 * onResume also calls openLastUsedTool once remainingMillis is at most 10, so a fragment resumed
 * after the timer ends moves on too.
 */
package com.solvevia.toolbox.splash

import viewmodel.ActivityViewModel
import app.databinding.ProgressLabelBinding
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.MainApplication
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.navController
import timber.log.Timber
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

/**
 * Runs a short countdown and then opens the tool saved as the last used one.
 */
class SplashFragment : Fragment() {

    // View model shared with the parent activity
    private val activityViewModel: ActivityViewModel by activityViewModels()

    // Views
    private lateinit var binding: ProgressLabelBinding

    // Milliseconds left on the splash countdown
    private var remainingMillis: Long = 10000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated unattached, because the fragment manager adds the returned root
        // to the container.
        binding = ProgressLabelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The field starts at 10000, so a first resume does nothing; only after onFinish sets it
        // to 0, or a tick reports 10 ms or less, does this branch run.
        if (remainingMillis <= 10) {
            openLastUsedTool()
            Timber.d("Splash - onResume : ${remainingMillis}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without finished onboarding the countdown is skipped and the user is navigated on
        // right away; otherwise the countdown starts.
        val preferences = activityViewModel.preferences
        val isOnboardingFinished = preferences.getBoolean("settingKeyHasFinishedOnBoarding", false)
        if(!isOnboardingFinished) {
            // The launch flag and cold-start flag are updated before navigating, so the home
            // destination sees them already set.
            activityViewModel.setLaunchFlag(true)
            (activity?.application as? MainApplication)?.setColdStart(false)
            findNavController().navigate(SplashFragmentDirections.toHome())
        } else {
            initUI()
            // A 1000 ms countdown with a 100 ms interval gives roughly ten ticks before onFinish.
            startCountdown(1000)
        }
    }

    private fun initUI() {
        val binding    = binding
    }

    private fun startCountdown(delayInMilliseconds: Long) {
        val timer = SplashCountdownTimer(delayInMilliseconds, this)
        timer.start()
    }

    private fun openLastUsedTool() {
        activityViewModel.setLaunchFlag(true)

        val preferences = activityViewModel.preferences
        val key = "SETTINGS_GENERAL_LAST_USED_TOOL_KEY"
        // When no tool has been stored, Protractor's ordinal is the fallback, so a first run opens
        // that tool.
        val lastUsedTool = preferences.getInt(key, ToolListItem.Protractor.ordinal)

        val mainActivity = activity as? MainActivity
        // Inside MainActivity the stored index goes to showToolPage; under any other host the
        // fragment navigates to nav_graph_contents, and the safe call skips navigation if
        // navController returns null.
        if (mainActivity != null) {
            mainActivity.showToolPage(lastUsedTool, lastUsedTool)
        } else {
            navController(this)?.navigate(R.id.nav_graph_contents)
        }
    }

    /**
     * Holds a direct reference to the fragment and counts down millisInFuture in 100 ms steps.
     */
    class SplashCountdownTimer(millisInFuture: Long, private val fragment: SplashFragment) :
        CountDownTimer(millisInFuture, 100) {

        override fun onTick(millisUntilFinished: Long) {
            // A nested class may write the enclosing class's private field, so each tick
            // overwrites the remaining time here.
            fragment.remainingMillis = millisUntilFinished
            Timber.d("millisRemaining : $millisUntilFinished")
        }

        override fun onFinish() {
            // A remaining time of zero lets onResume open the tool as well.
            fragment.remainingMillis = 0

            val application = fragment.activity?.application as? MainApplication
            Timber.d("$application - isPremium: true")
            fragment.openLastUsedTool()
        }
    }
}
