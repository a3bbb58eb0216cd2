/*
 * Shows the stored recordings in a list and lets the user pick several of them for bulk deletion.
 * The repository's recordings stream is observed for the view's lifetime. Each emission goes to
 * the adapter and decides whether the empty-state block or the list is shown. Toolbar menu items
 * drive a selection mode: entering it attaches a selection tracker to the adapter, and the
 * tracker's observer keeps the title, delete item and select-all icon in step. Deleting hands a
 * snapshot of the selected recordings to a background coroutine, then leaves the mode, while the
 * adapter's edit callback opens a recording's edit screen.
 */
package com.solvevia.toolbox.zenderia.data

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.showMessage
import app.databinding.RecyclerPageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.recording.data.LuxRecording
import app.zenderia.list.RecordingKeyProvider
import app.zenderia.list.RecordingsAdapter
import app.zenderia.list.RecyclerItemTouchListener
import recordings.RecordingsViewModel
import viewmodel.ActivityViewModel

class ZenderiaDataFragment : Fragment() {
    private lateinit var binding: RecyclerPageBinding
    private val activityViewModel by activityViewModels<ActivityViewModel>()
    private val recordingsViewModel by activityViewModels<RecordingsViewModel>()
    private lateinit var recordingsAdapter: RecordingsAdapter
    /**
     * True only between entering selection mode and leaving it by the navigation button or a
     * confirmed delete; refreshSelectionUi reads it to choose every toolbar state.
     */
    private var selecting = false
    /**
     * Non-null only while selecting; the adapter receives this value, so rows can tell whether
     * selection is active.
     */
    private var selectionTracker: SelectionTracker<Long>? = null
    /**
     * Keeps the tracker built for the current view so later selection sessions reuse it; initUI
     * resets it because a tracker is bound to one RecyclerView.
     */
    private var listTracker: SelectionTracker<Long>? = null

    private fun navigateToRecording(recording: LuxRecording) {
        // Navigates only while this fragment is still the current destination, so a second tap
        // arriving after navigation has started does not run the action from the edit screen.
        if (findNavController().currentDestination?.id == R.id.zenderiaDataFragment) {
            val directions =
                ZenderiaDataActions.actionToEdit(recording.id)
            findNavController().navigate(directions)
        }
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun tryNow() {
        // Pops back to the previous screen before logging, so the empty-state button acts as a way
        // out of this list.
        navigateUp()

        Firebase.analytics.logEvent("recording_try_now") {}
    }

    private fun confirmDeleteSelected() {
        val selectedItemIds = selectionTracker?.selection
        val itemsToDelete = mutableListOf<LuxRecording>()
        // Walking the adapter's list keeps the snapshot in display order and drops selected ids
        // that no longer match a shown recording.
        recordingsAdapter.currentList.forEach {
            if (selectedItemIds?.contains(it.id) == true) itemsToDelete.add(it)
        }
        val itemsToDeleteAsList = itemsToDelete.toList()
        // An empty snapshot means nothing to delete, so a toast replaces the dialog.
        if (itemsToDeleteAsList.isEmpty()) {
            requireContext().showMessage(String.format("%s", getString(R.string.toast_empty_deletion)))
        } else {
            MaterialAlertDialogBuilder(requireContext()).setMessage(
                String.format(
                    "%s\n%s",
                    resources.getString(R.string.dialog_confirm_delete),
                    resources.getString(R.string.dialog_delete_warning)
                )
            ).setNegativeButton(resources.getString(R.string.dialog_cancel)) { dialog, which ->
                ignoreDialogClick(
                    dialog, which
                )
            }.setPositiveButton(resources.getString(R.string.dialog_positive_button)) { _, _ ->
                deleteRecordings(
                    itemsToDeleteAsList
                )
            }.show()
        }
    }

    private fun deleteRecordings(itemsToDeleteAsList: List<LuxRecording>){
        // Runs on the activity-scoped view model's scope, so the deletions can continue after this
        // fragment's view is gone; a null repository makes every delete a no-op.
        activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            itemsToDeleteAsList.forEach {
                recordingsViewModel.repository?.delete(it)
            }
        }
        // Selection mode is left at once without waiting for the deletes; the shrunken list
        // arrives later through the observer in observeRecordings.
        selecting = false
        refreshSelectionUi()

        Firebase.analytics.logEvent("recording_delete_list") {}
    }

    private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {
        // Nothing to do; the dialog dismisses itself.
    }

    private fun enterSelectionMode() {
        selecting = true
        refreshSelectionUi()
    }

    private fun toggleSelectAll() {
        // Any existing selection is cleared rather than completed: with 2 of 5 selected, a tap
        // leaves 0, and a second tap selects all 5.
        if (selectionTracker?.hasSelection() == true)
            selectionTracker?.clearSelection()
        else
            recordingsAdapter.currentList.forEach {
                selectionTracker?.select(it.id)
            }
    }

    private fun refreshSelectionUi() {
        val miList = binding.toolbar.menu.findItem(R.id.selection_list)
        val miDelete = binding.toolbar.menu.findItem(R.id.selection_delete)
        val miSelectAll = binding.toolbar.menu.findItem(R.id.selection_select_all)

        // The enter-selection item shows only outside selection mode and only when there is at
        // least one recording.
        miList.isVisible = !selecting && recordingsAdapter.currentList.size > 0
        // Delete is offered only while at least one row is selected.
        miDelete.isVisible = selecting && selectionTracker?.selection?.isEmpty() == false
        miSelectAll.isVisible = selecting

        if (selecting) {
            // The tracker is built once per list view and cleared each time selection mode is
            // entered, so every session starts with nothing selected; keys are recording ids held
            // as Long storage.
            val isNewTracker = listTracker == null
            // The builder arguments are a selection id, the list, a key provider over the adapter,
            // an item-details lookup and Long key storage.
            selectionTracker = listTracker ?: SelectionTracker.Builder(
                "selectionItem",
                binding.recyclerView,
                RecordingKeyProvider(recordingsAdapter),
                RecyclerItemTouchListener(binding.recyclerView),
                StorageStrategy.createLongStorage()
            ).withSelectionPredicate(
                SelectionPredicates.createSelectAnything()
            ).build()
            listTracker = selectionTracker
            // Clearing here makes every selection session start with nothing selected, even when
            // the tracker is reused.
            selectionTracker?.clearSelection()
            if (isNewTracker) selectionTracker?.addObserver(object :
                SelectionTracker.SelectionObserver<Long>() {
                // The observer also fires after selection mode is left, so the selecting check
                // keeps it from rewriting the normal-mode title.
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    if (selecting) {
                        val items = selectionTracker?.selection?.size()
                        binding.toolbar.title = getString(R.string.toolbar_title_selection, items)
                        miDelete.isVisible = (items ?: 0) > 0
                        // Picks the select-all icon by count: with 3 recordings, 3 selected gives
                        // the on icon, 1 gives the off icon, and 0 gives the indeterminate icon.
                        if ((items ?: 0) > 0) {
                            miSelectAll.icon =
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    if (items == recordingsAdapter.currentList.size)
                                        R.drawable.ic_menu_select_all_on
                                    else
                                        R.drawable.ic_menu_select_all_off
                                )
                        } else {
                            miSelectAll.icon = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_menu_select_all_indeterminate
                            )
                        }
                    }
                }
            })
            val items = selectionTracker?.selection?.size()
            binding.toolbar.title = getString(R.string.toolbar_title_selection, items)
            // While selecting, the navigation button leaves selection mode instead of going back.
            binding.toolbar.setNavigationOnClickListener { exitSelection() }
        } else {
            selectionTracker = null
            binding.toolbar.title = getString(R.string.screen_recordings_title)
            binding.toolbar.setNavigationOnClickListener { navigateUp() }
        }

        recordingsAdapter.selectionTracker = selectionTracker
        // Every row is rebound so view holders pick up the new tracker, or its absence, and redraw
        // their selected state.
        recordingsAdapter.notifyItemRangeChanged(0, recordingsAdapter.itemCount)
    }

    private fun exitSelection() {
        selecting = false
        // Clearing must come before the refresh, which drops the only active reference to the
        // tracker.
        selectionTracker?.clearSelection()
        refreshSelectionUi()
    }

    private fun observeRecordings() {
        recordingsViewModel.repository?.recordings?.asLiveData()
            ?.observe(viewLifecycleOwner) {
                updateRecordingsList(it)
            }
    }

    private fun initUI() {
        // Until the first emission only the empty label is visible; both the empty-state block and
        // the list wait for data.
        binding.container.visibility = View.GONE
        binding.emptyLabel.visibility = View.VISIBLE
        // The resource must contain the marker: the title is the text before its first occurrence
        // and the subtitle the text after it, up to any second marker.
        val title = getString(R.string.recording_empty_list_title).split("[icon]")[0]
        val subtitle = getString(R.string.recording_empty_list_title).split("[icon]")[1]
        binding.titleLabel.text = title
        binding.subtitleLabel.text = subtitle
        binding.actionButton.setOnClickListener { tryNow() }
        recordingsAdapter =
            RecordingsAdapter(
                onNavigateToEditListener = {
                    navigateToRecording(it)
                }
            )
        // A new adapter and view replace the old ones, so the next selection session must build a
        // tracker for this RecyclerView.
        listTracker = null
        binding.recyclerView.adapter = recordingsAdapter
    }

    private fun updateRecordingsList(list: List<LuxRecording>) {
        // The callback runs after the diff is applied, so itemCount in onRecordingsUpdated already
        // matches the new list.
        recordingsAdapter.submitList(list) {
            onRecordingsUpdated(list)
        }
        binding.emptyLabel.visibility = View.GONE
        // The empty-state block appears only for an empty list, and the list view takes the
        // opposite visibility.
        binding.container.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility =
            if (binding.container.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun onRecordingsUpdated(list: List<LuxRecording>) {
        // Scrolls to the last row, e.g. position 4 for five recordings.
        binding.recyclerView.scrollToPosition(recordingsAdapter.itemCount - 1)
        // The safe call covers a menu that has not been inflated yet.
        binding.toolbar.menu.findItem(R.id.selection_list)?.let { it.isEnabled = list.isNotEmpty() }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // OVERRIDES
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Because binding.toolbar is the support action bar, this inflates into
        // binding.toolbar.menu, which the selection methods read.
        inflater.inflate(R.menu.selection_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RecyclerPageBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { navigateUp() }
        // Must be set so the options menu callbacks in this fragment are called at all.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.selection_list -> {
                enterSelectionMode()
                true
            }
            R.id.selection_delete -> {
                confirmDeleteSelected()
                true
            }
            R.id.selection_select_all -> {
                toggleSelectAll()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val miList = binding.toolbar.menu.findItem(R.id.selection_list)
        val miDelete = binding.toolbar.menu.findItem(R.id.selection_delete)
        val miSelectAll = binding.toolbar.menu.findItem(R.id.selection_select_all)
        // Unlike refreshSelectionUi, this pass shows delete for the whole selection mode
        // regardless of how many rows are selected.
        miList.isEnabled = recordingsAdapter.currentList.isNotEmpty()
        miList.isVisible = !selecting
        miDelete.isVisible = selecting
        miSelectAll.isVisible = selecting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI must run first, because observed emissions use the lateinit adapter it creates.
        initUI()
        observeRecordings()
    }
}
