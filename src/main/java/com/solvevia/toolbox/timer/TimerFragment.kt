/*
 * Shows the timers from the activity-scoped TimersViewModel in planList through TimersAdapter,
 * with the same toolbar, drawer and menu wiring as the other tool pages. onViewCreated runs initUI
 * first, since the allTimers observer submits to the adapter that initUI creates. Row taps map the
 * tapped copy back to the view model's own timer by id before starting or stopping it. Deleting
 * takes two menu presses: one attaches a SelectionTracker so rows can be checked, the next
 * confirms and deletes the checked timers.
 */
package com.solvevia.toolbox.timer

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import app.databinding.ActivityDrawerBaseBinding
import app.timers.db.TimerInfo
import app.timers.list.TimerKeyProvider
import app.timers.list.TimerTouchListener
import app.timers.list.TimersAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.ToolListItem
import timers.TimersViewModel
import viewmodel.ActivityViewModel

/**
 * The timers list: start or stop a timer from its row, open it to edit, add a new one, and select
 * timers to delete them.
 */
class TimerFragment : Fragment() {

    private val activityViewModel: ActivityViewModel by activityViewModels()

    /**
     * Scoped to the activity, so it outlives this view.
     */
    private val timersViewModel: TimersViewModel by activityViewModels()

    private lateinit var binding: ActivityDrawerBaseBinding

    /**
     * Created anew by each initUI, so each view gets its own adapter.
     */
    private lateinit var adapter: TimersAdapter
    // Built once per list view: a tracker stays attached to the list it was built on
    private var listTracker: SelectionTracker<Long>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityDrawerBaseBinding.inflate(inflater, container, false)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        // Observing with viewLifecycleOwner stops the updates when the view is destroyed, so no
        // list reaches an adapter whose view is gone.
        timersViewModel.allTimers.observe(viewLifecycleOwner, FunctionObserver { timers ->
            // The clock changes the observed timers in place, so the adapter keeps copies to
            // tell the changed rows apart.
            @Suppress("UNCHECKED_CAST")
            adapter.submitList((timers as List<TimerInfo>).map { it.copy() })
        })
    }

    private fun initUI() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.title = getString(R.string.title_timer)
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.timer_list_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Unhandled items return false, so other providers can take them.
                return when (menuItem.itemId) {
                    R.id.timer_action_delete -> {
                        onDeleteClick()
                        true
                    }
                    R.id.timer_action_settings -> {
                        findNavController().navigate(R.id.action_timer_to_settings)
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Opens the drawer or the tool wheel, after the chosen menu type
        binding.toolbar.setNavigationOnClickListener {
            // The menu type setting is a MenuType ordinal; any value but Drawer's opens the tool
            // wheel.
            if (activityViewModel.preferences.getInt("settingKeyMenuType", MenuType.Wheel.ordinal) == MenuType.Drawer.ordinal) {
                binding.drawerLayout.open()
            } else {
                findNavController().navigate(R.id.menuFragment)
            }
        }
        binding.navigationView.setCheckedItem(R.id.timerToolFragment)
        // Items are matched by order against ToolListItem ordinals; choosing the timer page itself
        // only closes the drawer.
        binding.navigationView.setNavigationItemSelectedListener { menuItem ->
            if (menuItem.order == ToolListItem.Settings.ordinal) {
                findNavController().navigate(R.id.settings)
            } else if (menuItem.order != ToolListItem.Timer.ordinal) {
                (activity as MainActivity).showToolPage(menuItem.order, ToolListItem.Timer.ordinal)
            }
            binding.drawerLayout.close()
            true
        }

        // The first lambda starts or stops a tapped timer, the second opens its editor by id.
        adapter = TimersAdapter(
            { copy ->
                // The clock's own timer, so that a tick cannot undo the change
                val timer = timersViewModel.allTimers.value?.find { it.id == copy.id } ?: copy
                // When the live list has no timer with this id, the copy itself is passed on.
                if (timer.isRunning) timersViewModel.stopTimer(timer) else timersViewModel.startTimer(timer)
            },
            { timer -> findNavController().navigate(TimerActions.createActionTimerToEdit(timer.id)) }
        )
        // A new view has a new planList, so a tracker from an earlier view is dropped here rather
        // than reused.
        listTracker = null
        binding.planList.adapter = adapter
        binding.saveButton.setOnClickListener { findNavController().navigate(R.id.action_timer_to_new) }
    }

    /**
     * The first press shows the rows' check boxes; the next one deletes the checked timers after
     * a confirmation, or leaves the selection when none is checked.
     */
    private fun onDeleteClick() {
        // A null tracker means the list is not in selection mode.
        val tracker = adapter.selectionTracker
        if (tracker == null) {
            // Reuses this view's tracker with its selection cleared, or builds one keyed "timers"
            // with Long ids, so each time the mode opens it starts empty.
            adapter.selectionTracker = listTracker?.apply { clearSelection() } ?: SelectionTracker.Builder(
                "timers", binding.planList, TimerKeyProvider(adapter),
                TimerTouchListener(binding.planList), StorageStrategy.createLongStorage()
            ).build()
            listTracker = adapter.selectionTracker
        } else if (tracker.hasSelection()) {
            // Captured now, so the timers deleted are the ones checked when the dialog opened.
            val selected = adapter.currentList.filter { tracker.isSelected(it.id) }
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(String.format("%s\n%s", getString(R.string.toast_confirm_delete_timer), getString(R.string.cant_undo)))
                .setNegativeButton(getString(R.string.label_cancel)) { _, _ -> }
                .setPositiveButton(getString(R.string.label_yes)) { _, _ ->
                    selected.forEach { timersViewModel.deleteTimer(it) }
                    // After deleting, selection mode ends; Cancel keeps it and the checked rows.
                    adapter.selectionTracker = null
                    adapter.notifyDataSetChanged()
                }
                .show()
            // Returns before the redraw below, since the rows change only once the dialog is
            // answered.
            return
        } else {
            adapter.selectionTracker = null
        }
        // Redraws every row so check boxes appear or disappear with the tracker.
        adapter.notifyDataSetChanged()
    }
}
