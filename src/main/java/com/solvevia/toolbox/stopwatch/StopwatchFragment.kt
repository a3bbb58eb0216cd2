/*
 * Runs the stopwatch screen. The buttons pass SystemClock.elapsedRealtime readings to the
 * activity-scoped StopwatchViewModel, and each click ends in refreshUi, which updates labels,
 * enabled states and the lap list and restarts the ticker. The ticker is a Runnable on the
 * main-thread Handler; it calls showTime and reposts itself every TICK_MILLIS only while the model
 * runs. showTime writes the model's time to whichever display initUI created, the dial or the
 * text.
 */
package com.solvevia.toolbox.stopwatch

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.AbstractMainTabsBinding
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.stopwatch.views.StopwatchDialView
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.StopwatchDisplayMode
import com.solvevia.toolbox.utilities.ToolListItem
import stopwatch.laps.LapListAdapter
import viewmodel.ActivityViewModel
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The stopwatch: start, stop, laps (fastest and slowest marked) and reset, shown on an analog
 * dial or as digits after the display mode setting.
 */
class StopwatchFragment : Fragment() {

    private val activityViewModel: ActivityViewModel by activityViewModels()

    /**
     * Scoped to the activity, so the time and laps survive this view being destroyed, for example
     * while the settings screen is open.
     */
    private val viewModel: StopwatchViewModel by activityViewModels()

    private lateinit var binding: AbstractMainTabsBinding

    private val lapAdapter = LapListAdapter()

    /**
     * initUI sets one of these two for each view; showTime writes through ?. so the unset one is
     * skipped.
     */
    private var dialView: StopwatchDialView? = null
    private var digitalText: TextView? = null

    private val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            showTime()
            // Reposting only while running ends the loop on stop; 50 ms gives about 20 updates a
            // second.
            if (viewModel.isRunning) handler.postDelayed(this, TICK_MILLIS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AbstractMainTabsBinding.inflate(inflater, container, false)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        initUI()
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the ticker so no pending run touches a destroyed layout; the next view restarts it
        // through refreshUi.
        handler.removeCallbacks(ticker)
        super.onDestroyView()
    }

    private fun initUI() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.title = getString(R.string.title_stopwatch)
        // Tied to the view lifecycle and RESUMED, so the menu shows only while this screen is
        // resumed and goes away with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.stopwatch_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId != R.id.stopwatch_action_settings) return false
                findNavController().navigate(StopwatchFragmentDirections.toNext())
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Opens the drawer or the tool wheel, after the chosen menu type
        binding.toolbar.setNavigationOnClickListener {
            // The setting holds a MenuType ordinal; any value but Drawer's, including the Wheel
            // default, opens the tool wheel.
            if (activityViewModel.preferences.getInt("settingKeyMenuType", MenuType.Wheel.ordinal) == MenuType.Drawer.ordinal) {
                binding.mainDrawerLayout.open()
            } else {
                findNavController().navigate(R.id.menuFragment)
            }
        }
        binding.navigationView.setCheckedItem(R.id.stopwatchToolFragment)
        // Drawer items are told apart by their order, compared with ToolListItem ordinals; picking
        // the stopwatch itself only closes the drawer.
        binding.navigationView.setNavigationItemSelectedListener { menuItem ->
            if (menuItem.order == ToolListItem.Settings.ordinal) {
                findNavController().navigate(R.id.settings)
            } else if (menuItem.order != ToolListItem.Stopwatch.ordinal) {
                (activity as MainActivity).showToolPage(menuItem.order, ToolListItem.Stopwatch.ordinal)
            }
            binding.mainDrawerLayout.close()
            true
        }

        // The display follows the setting: an index into the display modes
        val modeIndex = activityViewModel.preferences.getInt("settingKeyStopwatchDisplayMode", StopwatchDisplayMode.Analog.ordinal)
        // The stored index picks a StopwatchDisplayMode entry; Analog builds the dial, any other
        // mode the digital text.
        val display: View = if (StopwatchDisplayMode.getEntries()[modeIndex] == StopwatchDisplayMode.Analog) {
            StopwatchDialView(requireContext()).also { dialView = it }
        } else {
            TextView(requireContext()).apply {
                gravity = Gravity.CENTER
                textSize = 56f
            }.also { digitalText = it }
        }
        binding.container.addView(display, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        binding.innerToolRecyclerView.adapter = lapAdapter
        // Roles of the bound buttons: helpButton starts and stops, navBackButton takes a lap,
        // navMainButton resets.
        binding.helpButton.setOnClickListener { onStartStopClick() }
        binding.navBackButton.setOnClickListener { onLapClick() }
        binding.navMainButton.setOnClickListener { onResetClick() }
        // Draws the current state at once and, if the model is still running from before, restarts
        // the ticker.
        refreshUi()
    }

    private fun onStartStopClick() {
        // elapsedRealtime is monotonic and counts sleep, so changing the wall clock leaves the
        // measured time alone.
        val now = SystemClock.elapsedRealtime()
        if (viewModel.isRunning) viewModel.stop(now) else viewModel.start(now)
        refreshUi()
    }

    private fun onLapClick() {
        viewModel.lap(SystemClock.elapsedRealtime())
        refreshUi()
    }

    private fun onResetClick() {
        viewModel.reset()
        refreshUi()
    }

    private fun refreshUi() {
        val running = viewModel.isRunning
        binding.helpButton.text = getString(if (running) R.string.action_stop else R.string.stopwatch_start)
        binding.navBackButton.isEnabled = running
        binding.navMainButton.isEnabled = !running
        lapAdapter.submitList(viewModel.laps())
        // Removing the pending tick first keeps a single repost chain; without it each click would
        // add another chain.
        handler.removeCallbacks(ticker)
        ticker.run()
    }

    private fun showTime() {
        val elapsed = viewModel.elapsed(SystemClock.elapsedRealtime())
        dialView?.elapsedMillis = elapsed
        // For 83_456 ms: minutes 1, seconds 83 % 60 = 23, hundredths 8345 % 100 = 45, giving
        // 01:23.45; minutes are not wrapped at an hour.
        digitalText?.text = String.format(
            Locale.getDefault(), "%02d:%02d.%02d",
            TimeUnit.MILLISECONDS.toMinutes(elapsed),
            TimeUnit.MILLISECONDS.toSeconds(elapsed) % 60,
            (elapsed / 10) % 100
        )
    }

    companion object {
        private const val TICK_MILLIS = 50L
    }
}
