/*
 * Shows the saved recordings from the database and lets the user pick several of them in an edit
 * mode and delete them after confirming. Data flows from the DAO flow through observeRecordings
 * and applyRecordings into the adapter. Once the adapter has the new list, updateSelectionState
 * adjusts scrolling and the edit item. The editMode flag and the two tracker fields are shared
 * state, and updateToolbarMenu must run after every change to editMode to sync toolbar items,
 * title, navigation action and the adapter's tracker. Playback is stopped on entering edit mode,
 * select-all, delete and pause.
 */
package com.solvevia.toolbox.decibel.data

import app.recordings.RecordingItemDetailsLookup
import app.recordings.RecordingKeyProvider
import app.recordings.RecordingsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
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
import app.decibel.listeners.CalibrationViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.showMessage
import app.databinding.AppBarRecyclerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recording.db.Recording
import viewmodel.ActivityViewModel
import java.io.File

class DataFragment : Fragment() {

    private lateinit var binding: AppBarRecyclerBinding
    /**
     * The tracker in use while in edit mode, and null otherwise; it is handed to the adapter so
     * rows can show their selection.
     */
    private var selectionTracker: SelectionTracker<Long>? = null
    /**
     * Keeps the tracker built for the current list view so that leaving and re-entering edit mode
     * reuses it instead of building a second one.
     */
    private var listTracker: SelectionTracker<Long>? = null
    /**
     * Drives toolbar item visibility, the title, the navigation button and whether the selection
     * observer reacts at all.
     */
    private var editMode = false

    private val sharedViewModel: ActivityViewModel by activityViewModels()
    private val recordingViewModel: CalibrationViewModel by activityViewModels()
    /**
     * The adapter is created with the fragment, not the view, so initUI reattaches it to each new
     * list view.
     */
    private val recordingsAdapter = RecordingsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AppBarRecyclerBinding.inflate(inflater, container, false)
        // This listener applies outside edit mode; updateToolbarMenu swaps it while editing.
        binding.toolbar.setNavigationOnClickListener { navigateToDestination() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set before the first list arrives from the observer.
        initUI()
        observeRecordings()
    }

    private fun initUI() {
        // Until the first emission the empty-state layout stays hidden and titleText shows;
        // applyRecordings reverses both.
        binding.contentLayout.visibility = View.GONE
        binding.titleText.visibility = View.VISIBLE

        // The notice text is split around the "[icon]" placeholder
        val parts = getString(R.string.recordings_notice).split("[icon]")
        // The string must contain the placeholder at least once, otherwise split returns one
        // element and parts[1] throws.
        binding.emptyText.text = parts[0]
        binding.subtitleText.text = parts[1]

        binding.actionButton.setOnClickListener { logTryNowAndNavigate() }
        // A new view means a new list view, so a tracker bound to the old one is dropped here.
        listTracker = null
        binding.itemList.adapter = recordingsAdapter

        // Needed for the options-menu callbacks to run; making the toolbar the action bar puts the
        // inflated menu into binding.toolbar.menu.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
    }

    private fun observeRecordings() {
        // Bound to the view lifecycle so observation stops when the view is destroyed; each
        // database change delivers the whole list again.
        recordingViewModel.recordingDao.getAllRecordings().asLiveData().observe(viewLifecycleOwner) {
            applyRecordings(it)
        }
    }

    private fun applyRecordings(recordings: List<Recording>?) {
        binding.titleText.visibility = View.GONE
        // For example, an empty list shows the empty-state layout and a list of three recordings
        // hides it.
        binding.contentLayout.visibility = if (recordings.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The callback runs after the diff is applied, so itemCount already reflects the new list.
        recordingsAdapter.submitList(recordings) { updateSelectionState(recordings) }
    }

    private fun updateSelectionState(recordings: List<Recording>?) {
        // An empty list has no last row to scroll to (position -1 throws).
        if (recordingsAdapter.itemCount > 0) binding.itemList.smoothScrollToPosition(recordingsAdapter.itemCount - 1)
        // findItem returns null before the menu is inflated, in which case the enable step is
        // skipped.
        val menuItem = binding.toolbar.menu.findItem(R.id.toolbar_edit)
        if (menuItem != null) {
            menuItem.isEnabled = recordings!!.isNotEmpty()
        }
    }

    private fun logTryNowAndNavigate() {
        navigateToDestination()
        Firebase.analytics.logEvent("recording_try_now") { }
    }

    private fun navigateToDestination() {
        findNavController().navigate(RecordingDirections.defaultAction())
    }

    /** Asks for confirmation, then deletes the selected recordings. */
    private fun confirmDeleteAll() {
        // Keeps only rows whose recordingId is in the selection; with no tracker, outside edit
        // mode, nothing matches and the "none" message is shown.
        val checkedItems = recordingsAdapter.currentList.filter { selectionTracker?.selection?.contains(it.recordingId) == true }
        val recordings = checkedItems.toList()

        if (recordings.isEmpty()) {
            requireContext().showMessage(
                String.format("%s", getString(R.string.dialog_delete_none))
            )
        } else {
            val msg = String.format("%s\n%s",
                                    resources.getString(R.string.dialog_delete_selected),
                                    resources.getString(R.string.dialog_delete_info)
                                    )

            MaterialAlertDialogBuilder(requireContext())
                .setMessage(msg)
                .setNegativeButton(
                    resources.getString(R.string.button_cancel)
                ) { _, _ -> }
                .setPositiveButton(
                    resources.getString(R.string.button_delete)
                ) { _, _ ->
                    val appContext = requireContext().applicationContext
                    // Files are deleted on the main thread in this loop, while each row delete
                    // runs in its own coroutine in the view model scope, so three selected
                    // recordings give three coroutines and three toasts.
                    recordings.forEach { recording ->
                        recording.waveFilePath?.let { File(it).delete() }

                        recording.histogramFilePath?.let { File(it).delete() }

                        recordingViewModel.viewModelScope.launch {
                            recordingViewModel.recordingDao.deleteRecording(recording)

                            // The application context is used so the toast still shows if the
                            // fragment is detached by the time the delete finishes.
                            withContext(Dispatchers.Main) {
                                Toast.makeText(appContext, String.format("%s!", appContext.getString(R.string.dialog_data_deleted)), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    // Edit mode ends as soon as the user confirms, before the database deletes
                    // finish; the list then refreshes through the observer.
                    editMode = false
                    updateToolbarMenu()
                    Firebase.analytics.logEvent("recording_delete_list") { }
                }
                .show()
        }
        // Runs whether or not the dialog is shown, and before the user answers it.
        recordingsAdapter.stopPlayback()
    }

    private fun enterEditMode() {
        // Set before updateToolbarMenu because that method reads the flag.
        editMode = true
        updateToolbarMenu()
        recordingsAdapter.stopPlayback()
        Firebase.analytics.logEvent("recording_edit_list") { }
    }

    private fun toggleSelectAll() {
        // Any selection clears everything; only an empty selection selects all. With 2 of 5 rows
        // picked, a tap clears all instead of adding the other 3.
        if (selectionTracker?.hasSelection() == true)
            selectionTracker?.clearSelection()
        else {
            recordingsAdapter.currentList.forEach {
                selectionTracker?.select(it.recordingId)
            }
        }
        recordingsAdapter.stopPlayback()
    }

    private fun updateToolbarMenu() {
        val editItem = binding.toolbar.menu.findItem(R.id.toolbar_edit)
        val deleteItem = binding.toolbar.menu.findItem(R.id.toolbar_delete)
        val selectAllItem = binding.toolbar.menu.findItem(R.id.toolbar_select_all)

        // The edit item is hidden while editing and also when the list is empty.
        editItem.isVisible = !editMode && recordingsAdapter.currentList.size > 0
        // Evaluates to false when there is no tracker, so delete stays hidden until something is
        // selected.
        deleteItem.isVisible = editMode && selectionTracker?.selection?.isEmpty() == false
        selectAllItem.isVisible = editMode

        if (editMode) {
            // The tracker is built once per list view and cleared on every call in edit mode, so
            // no earlier tracker stays attached to the list view.
            val keyProvider = RecordingKeyProvider(recordingsAdapter)
            val detailsLookup = RecordingItemDetailsLookup(binding.itemList)

            // Must be read before the assignment below, so the observer is attached once per
            // tracker rather than once per entry into edit mode.
            val isNewTracker = listTracker == null
            // Keys are Long values, the same recordingId values toggleSelectAll selects.
            selectionTracker = listTracker ?: SelectionTracker.Builder(
                "selectionItem",
                binding.itemList,
                keyProvider,
                detailsLookup,
                StorageStrategy.createLongStorage()
            )
                .withSelectionPredicate(SelectionPredicates.createSelectAnything())
                .build()

            listTracker = selectionTracker
            selectionTracker?.clearSelection()
            // The observer captures deleteItem and selectAllItem from this first call and keeps
            // using those instances.
            if (isNewTracker) selectionTracker?.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    // The observer stays attached after edit mode ends, so it checks the flag
                    // before touching the toolbar.
                    if (editMode) {
                        val size = selectionTracker?.selection?.size()
                        binding.toolbar.title = getString(R.string.toolbar_items_selected, size)

                        deleteItem.isVisible = (size ?: 0) > 0

                        if ((size ?: 0) > 0) {
                            // With 5 of 5 selected the icon becomes ic_square_20, with 2 of 5 it
                            // becomes ic_checksquare_20, and with none it becomes ic_table_20.
                            val allSelected = (size ?: 0) == recordingsAdapter.currentList.size
                            selectAllItem.icon = ContextCompat.getDrawable(
                                requireContext(),
                                if (allSelected) R.drawable.ic_square_20
                                else R.drawable.ic_checksquare_20
                            )
                        } else {
                            selectAllItem.icon = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_table_20
                            )
                        }
                    }
                }
            })

            val size = selectionTracker?.selection?.size()
            binding.toolbar.title = getString(R.string.toolbar_items_selected, size)
            // While editing, the navigation button leaves edit mode and clears the selection
            // instead of navigating away.
            binding.toolbar.setNavigationOnClickListener {
                editMode = false
                selectionTracker?.clearSelection()
                updateToolbarMenu()
            }
        } else {
            // Only the active tracker is dropped; listTracker keeps it for the next entry into
            // edit mode.
            selectionTracker = null
            binding.toolbar.title = getString(R.string.toolbar_recordings)
            binding.toolbar.setNavigationOnClickListener { navigateToDestination() }
        }

        recordingsAdapter.selectionTracker = selectionTracker
        // Rebinds every row so each one picks up the tracker change.
        recordingsAdapter.notifyItemRangeChanged(0, recordingsAdapter.itemCount)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Items are then shown or hidden by onPrepareOptionsMenu and updateToolbarMenu.
        inflater.inflate(R.menu.toolbar_menu_main, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.toolbar_edit -> {
                enterEditMode()
                true
            }
            R.id.toolbar_delete -> {
                confirmDeleteAll()
                true
            }
            R.id.toolbar_select_all -> {
                toggleSelectAll()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any playback when the fragment leaves the foreground.
        recordingsAdapter.stopPlayback()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val editItem = binding.toolbar.menu.findItem(R.id.toolbar_edit)
        val deleteItem = binding.toolbar.menu.findItem(R.id.toolbar_delete)
        val selectAllItem = binding.toolbar.menu.findItem(R.id.toolbar_select_all)
        val recordings = recordingsAdapter.currentList

        // Unlike updateToolbarMenu, this shows delete for the whole edit mode, even with nothing
        // selected, and handles an empty list by disabling edit rather than hiding it.
        editItem.isEnabled = recordings.isNotEmpty()
        editItem.isVisible = !editMode
        deleteItem.isVisible = editMode
        selectAllItem.isVisible = editMode
    }
}
