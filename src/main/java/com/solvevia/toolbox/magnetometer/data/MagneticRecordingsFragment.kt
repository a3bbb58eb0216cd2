/*
 * Lists the stored magnetometer recordings and lets the user open one or pick several to delete.
 * Recordings come from the repository flow, which is observed as LiveData on the view lifecycle.
 * Each emission goes into the adapter and switches between the list and the empty state. Selection
 * mode is kept in the selectionMode flag plus selectionTracker, and every change to the flag must
 * be followed by refreshSelectionMenu so the toolbar items, title, navigation icon and adapter
 * stay in step. onCreateView must run first to create binding and the toolbar, then initUI creates
 * the adapter that the menu code and observer read.
 */
package com.solvevia.toolbox.magnetometer.data

import viewmodel.ActivityViewModel

import adapter.RecordingsAdapter
import adapter.RecordingsDetailsLookup
import adapter.RecordingsKeyProvider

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

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.showMessage

import app.databinding.RecyclerListBinding2

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.solvevia.toolbox.database.magnetometer.MagneticRecordingInfo

import com.solvevia.toolbox.magnetometer.RecordingViewModel

class MagneticRecordingsFragment : Fragment() {
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val recordingsViewModel: RecordingViewModel by activityViewModels()
    private lateinit var recordingsAdapter: RecordingsAdapter
    private lateinit var binding: RecyclerListBinding2
    /**
     * Non-null only while selection mode is on; it is the tracker the adapter draws selections
     * from and the one deletions are read from.
     */
    private var selectionTracker: SelectionTracker<String>? = null
    /**
     * Keeps the tracker built for the current RecyclerView so it is reused each time selection
     * mode is entered again.
     */
    private var listTracker: SelectionTracker<String>? = null
    private var selectionMode = false

    private fun initUI() {
        // Until the first emission arrives only the title block is shown; updateRecordingsList
        // hides it for good.
        binding.emptyState.visibility = View.GONE
        binding.emptyTitle.visibility = View.VISIBLE
        // The empty-state text is split around the inline icon placeholder
        val title = getString(R.string.recordings_empty_action_text).split("[icon]")[0]
        // The resource must contain the [icon] placeholder, otherwise index 1 does not exist and
        // this line throws.
        val subtitle = getString(R.string.recordings_empty_action_text).split("[icon]")[1]
        binding.titleText.text = title
        binding.subtitleText.text = subtitle
        binding.actionButton.setOnClickListener {
            this.tryNow()
        }
        recordingsAdapter = RecordingsAdapter { recordingInfo ->
            this.onRecordingClicked(recordingInfo)
        }
        // A new view means a new RecyclerView, so a tracker bound to the previous view's
        // RecyclerView must not be reused.
        listTracker = null
        binding.recyclerView.adapter = recordingsAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(
            R.menu.recordings_menu,
            menu
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = RecyclerListBinding2.inflate(
            inflater,
            container,
            false
        )
        binding.toolbar.setNavigationOnClickListener {
            this.onNavigateBackClicked(it)
        }
        // The toolbar becomes the action bar, so the inflated menu lives in binding.toolbar.menu,
        // which the selection code reads directly.
        this.setHasOptionsMenu(true)
        (this.activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        return binding.root
    }

    /**
     * Returns true for the three handled ids and defers all others to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        when (item.getItemId()) {
            R.id.delete_items -> this.showDeleteDialog()
            R.id.start_selection -> this.startSelectionMode()
            R.id.toggle_select_all -> this.toggleSelectAll()
            else -> result = super.onOptionsItemSelected(item)
        }
        return result
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val startSelectionItem = binding.toolbar.menu.findItem(R.id.start_selection)
        val deleteItem = binding.toolbar.menu.findItem(R.id.delete_items)
        val toggleSelectAllItem = binding.toolbar.menu.findItem(R.id.toggle_select_all)
        // Reads the adapter, so this relies on initUI having run before the menu is prepared.
        val listData: MutableList<MagneticRecordingInfo> = recordingsAdapter.currentList
        startSelectionItem.isEnabled = listData.isNotEmpty()
        startSelectionItem.isVisible = !selectionMode
        deleteItem.isVisible = selectionMode
        toggleSelectAllItem.isVisible = selectionMode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        this.initUI()
        this.observeRecordings()
    }

    private fun onRecordingClicked(recordingInfo: MagneticRecordingInfo) {
        this.navigateToRecordingDetail(recordingInfo)
    }

    private fun navigateToRecordingDetail(recordingInfo: MagneticRecordingInfo) {
        // Navigates only while still on the list destination, so a second quick tap after
        // navigation has started does not fire the action again.
        if (findNavController().currentDestination?.id == R.id.recordingsListFragment) {
            val directions =
                MagnetometerDataDirections.createEditAction(recordingInfo.id)
            findNavController().navigate(directions)
        }
    }

    private fun observeRecordings() {
        // If the repository is null nothing is observed and the screen keeps its initial empty
        // title; binding to viewLifecycleOwner stops updates once the view is destroyed.
        recordingsViewModel.getRepository()?.getAllRecordings()?.asLiveData()
            ?.observe(this.viewLifecycleOwner) { recordings ->
                this.updateRecordingsList(recordings)
            }
    }

    private fun showDeleteDialog() {
        val listData: MutableList<MagneticRecordingInfo> = recordingsAdapter.currentList
        // Keeps only items whose id string is in the selection; with no tracker (not in selection
        // mode) the result is empty and the toast is shown instead.
        val deleteList: MutableList<MagneticRecordingInfo> =
            listData.filter { info: MagneticRecordingInfo ->
                selectionTracker?.selection
                    ?.contains(info.id.toString()) == true
            }.toMutableList()
        if (deleteList.isEmpty()) {
            val toastMessage: String =
                String.format("%s", getString(R.string.alert_message_recordings_delete_selection))
            requireContext().showMessage(toastMessage)
        } else {
            val message: String = String.format(
                "%s\n%s",
                this.resources.getString(R.string.recordings_delete_dialog_text),
                this.resources.getString(R.string.recordings_delete_dialog_subtitle)
            )

            MaterialAlertDialogBuilder(requireContext())
                .setMessage(message)
                .setNegativeButton(
                    resources.getString(R.string.recordings_dialog_cancel_btn)
                ) { dialog: DialogInterface?, which: Int -> this.onDeleteCancelled(dialog, which) }
                .setPositiveButton(
                    resources.getString(R.string.recordings_dialog_delete_btn)
                ) {
                    // The list to delete is fixed when the dialog opens; later selection changes
                    // do not alter it.
                    dialog: DialogInterface?, which: Int -> this.deleteRecordings(deleteList, dialog, which)
                }
                .show()
        }
    }

    /**
     * Needs no body, because the dialog button dismisses the dialog by itself.
     */
    private fun onDeleteCancelled(dialog: DialogInterface?, which: Int) {}

    private fun deleteRecordings(
        deleteList: MutableList<MagneticRecordingInfo>,
        dialog: DialogInterface?,
        which: Int
    ) {
        val preparedList: MutableList<MagneticRecordingInfo> = deleteList
        // Runs on the activity's view model scope on IO, so deletions continue even if this
        // fragment goes away. The adapter is not edited here; the list changes only when the
        // observed flow emits again.
        this.activityViewModel.viewModelScope.launch(
            Dispatchers.IO
        ) {
            for (element in preparedList) {
                recordingsViewModel.getRepository()?.deleteRecording(element)
            }
        }
        // Leaves selection mode at once, without waiting for the deletes to finish.
        selectionMode = false
        refreshSelectionMenu()
        Firebase.analytics.logEvent("recording_delete_list") {}
    }

    private fun startSelectionMode() {
        this.selectionMode = true
        this.refreshSelectionMenu()
    }

    private fun toggleSelectAll() {
        // 0 means every item is selected and the selection is cleared, 1 means all are selected.
        // With 3 items, 3 selected clears, 2 selected selects all 3. Without a tracker nothing
        // happens.
        val all: Int = if (selectionTracker?.hasSelection() == true &&
            selectionTracker?.selection?.size() == recordingsAdapter.currentList.size
        ) 0 else 1
        if (all == 0) {
            selectionTracker?.clearSelection()
        } else {
            val listData: MutableList<MagneticRecordingInfo> = recordingsAdapter.currentList
            for (info: MagneticRecordingInfo in listData) {
                selectionTracker?.select(
                    info.id.toString()
                )
            }
        }
    }

    private fun refreshSelectionMenu() {
        val startSelectionItem = binding.toolbar.menu.findItem(R.id.start_selection)
        val deleteItem = binding.toolbar.menu.findItem(R.id.delete_items)
        val toggleSelectAllItem = binding.toolbar.menu.findItem(R.id.toggle_select_all)
        // Entering selection mode is offered only when the list has items.
        startSelectionItem.isVisible = !selectionMode && recordingsAdapter.currentList.size > 0
        deleteItem.isVisible =
            if (selectionMode) selectionTracker?.selection?.isEmpty == false else false
        toggleSelectAllItem.isVisible = selectionMode
        if (selectionMode) {
            val view = binding.recyclerView
            val keyProvider = RecordingsKeyProvider(recordingsAdapter)
            val lookup = RecordingsDetailsLookup(binding.recyclerView)
            val storage = StorageStrategy.createStringStorage()
            // The tracker is built once per list view and cleared every time selection mode is
            // entered, so no earlier selection carries over; leaving the mode drops the field.
            val isNewTracker = listTracker == null
            selectionTracker = listTracker ?: SelectionTracker.Builder<String>(
                "selectionItem",
                view,
                keyProvider,
                lookup,
                storage
            )
                .withSelectionPredicate(
                SelectionPredicates.createSelectAnything()
            ).build()
            listTracker = selectionTracker
            selectionTracker?.clearSelection()
            // The observer is attached only to a newly built tracker; reusing a tracker keeps its
            // one observer instead of stacking more. It captures the menu items found in this
            // call.
            if (isNewTracker) selectionTracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    if (selectionMode) {
                        val integer: Int? = selectionTracker?.selection?.size()
                        binding.toolbar.title = getString(R.string.recordings_selection_title, integer)
                        // Any selection shows the delete item, and clearing everything hides it
                        // again.
                        deleteItem.isVisible = (integer ?: 0) > 0
                        var avail = integer ?: 0
                        val totalSize: Int = recordingsAdapter.currentList.size
                        // For example, 4 of 4 selected gives the select-none icon, 2 of 4 gives
                        // select-all, and 0 gives the empty icon below.
                        val allSelected = avail == totalSize
                        // The toggle icon shows whether all, some or none of the items are selected
                        if ((integer ?: 0) > 0) {
                            toggleSelectAllItem.icon = ContextCompat.getDrawable(
                                requireContext(),
                                if (allSelected) R.drawable.ic_toggle_select_none_cloud else R.drawable.ic_toggle_select_all_cloud
                            )
                        } else {
                            toggleSelectAllItem.icon = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_toggle_select_empty_cloud
                            )
                        }
                    }
                }
            })
        } else {
            // Dropping the tracker and passing null to the adapter below makes the rows draw
            // without selection state.
            selectionTracker = null
            binding.toolbar.title = getString(R.string.recordings_title)
            binding.toolbar.setNavigationOnClickListener {
                this.onNavigateBackClicked(it)
            }
        }

        if (selectionMode) {
            val size = selectionTracker?.selection?.size()
            // The count is normally 0 here, since the tracker was just cleared.
            binding.toolbar.title = getString(R.string.recordings_selection_title, size)
            // In selection mode the navigation icon cancels the selection instead of leaving the
            // screen.
            binding.toolbar.setNavigationOnClickListener {
                this.onCancelSelectionClick(
                    it
                )
            }
        }

        recordingsAdapter.selectionTracker = selectionTracker
        // Rebinds every row so each one picks up the new tracker, or the lack of one.
        recordingsAdapter.notifyItemRangeChanged(
            0,
            recordingsAdapter.itemCount
        )
    }

    private fun onCancelSelectionClick(view: View) {
        this.selectionMode = false
        // Clears before refreshing so the rows lose their checked state when they are rebound.
        this.selectionTracker?.clearSelection()
        this.refreshSelectionMenu()
    }

    private fun tryNow() {
        this.navigateBack()
        // Leaving the list is the "try now" action; the event is logged after navigating up.
        Firebase.analytics.logEvent("recording_try_now") {}
    }

    private fun updateRecordingsList(recordings: List<MagneticRecordingInfo>) {
        // The callback runs once the diff is applied, so itemCount already matches the new list
        // when it scrolls.
        recordingsAdapter.submitList(recordings) {
            scrollToLatestAndUpdateMenu(recordings)
        }
        binding.emptyTitle.visibility = View.GONE
        binding.emptyState.visibility =
            if (recordings.isNotEmpty()) View.GONE else View.VISIBLE
        // The list and the empty state are mutually exclusive: the list is visible exactly when
        // there is at least one recording.
        binding.recyclerView.visibility =
            if (binding.emptyState.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun scrollToLatestAndUpdateMenu(recordings: List<MagneticRecordingInfo>) {
        // Scrolls to the last position in the adapter and enables the start-selection item only
        // when there are recordings.
        binding.recyclerView.scrollToPosition(recordingsAdapter.itemCount - 1)
        binding.toolbar.menu.findItem(R.id.start_selection)?.isEnabled =
            recordings.isNotEmpty()
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun onNavigateBackClicked(view: View) {
        this.navigateBack()
    }
}
