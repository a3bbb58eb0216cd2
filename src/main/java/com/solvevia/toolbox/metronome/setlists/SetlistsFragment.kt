/*
 * Shows the stored setlists in a list whose toolbar switches between a browse mode and a
 * multi-select delete mode. Setlists come from the repository flow on the shared MetronomeState
 * view model, turned into LiveData tied to the view lifecycle, and each emission goes through
 * updateList into the adapter. Menu items flip the selectionMode flag, and updateActionMode then
 * rebuilds the toolbar state, the selection tracker and the adapter's link to it. Deletes run on
 * the IO dispatcher in the activity view model's scope, so the shorter list arrives later through
 * the same flow.
 */
package com.solvevia.toolbox.metronome.setlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import com.google.android.material.progressindicator.zxs.NKoEBMNEyJk
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.showMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.databinding.ToolbarListBinding3
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvevia.toolbox.database.metronome.SetlistInfo
import adapter.SetlistsAdapter
import adapter.SelectionAdapterBinder
import adapter.SelectionViewBinder
import app.metronome.listeners.MetronomeState
import viewmodel.ActivityViewModel

class SetlistsFragment : Fragment() {
    /**
     * Set in onCreateView; every method that touches views relies on it already being assigned.
     */
    private lateinit var binding: ToolbarListBinding3
    private val setlistsViewModel: MetronomeState by activityViewModels()
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private lateinit var setlistsListAdapter: SetlistsAdapter
    /**
     * The tracker in use right now, null outside selection mode; the adapter receives this value.
     */
    private var selectionTracker: SelectionTracker<Long>? = null
    /**
     * Keeps the tracker built for the current RecyclerView so that entering selection mode again
     * reuses it.
     */
    private var listTracker: SelectionTracker<Long>? = null
    /**
     * Drives menu visibility, the toolbar title and icon, and what the navigation button does.
     */
    private var selectionMode: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ToolbarListBinding3.inflate(inflater, container, false)

        // initUI must run first because it creates the adapter that updateList submits into.
        initUI()
        observeSetlists()

        return binding.root
    }

    private fun observeSetlists() {
        // If the repository or its flow is null, no observer is registered and the list is never
        // filled.
        setlistsViewModel.setlistRepository?.flow?.asLiveData()?.observe(viewLifecycleOwner) { setlists ->
            updateList(setlists)
        }
    }

    private fun initUI() {
        // Bound to viewLifecycleOwner at RESUMED, so these items exist only while the fragment is
        // resumed and go away with its view.
        requireActivity().addMenuProvider(
            object: MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.setlist_selection_menu, menu)
                }

                // Shows the select entry only outside selection mode, and delete and select-all
                // only inside it.
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    val selectItem = binding.toolbar.menu.findItem(R.id.action_mode)
                    val deleteItem = binding.toolbar.menu.findItem(R.id.action_delete)
                    val selectAllItem = binding.toolbar.menu.findItem(R.id.select_all)
                    selectItem.isVisible = !selectionMode
                    deleteItem.isVisible = selectionMode
                    selectAllItem.isVisible = selectionMode
                }

                // Returns false for unknown ids so other menu providers can still handle them.
                override fun onMenuItemSelected(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.action_delete -> confirmDelete()
                        R.id.action_mode -> startSelection()
                        R.id.select_all -> toggleSelectAll()
                        else -> return false
                    }
                    return true
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // In browse mode the navigation button opens the setlists destination; updateActionMode
        // swaps this handler.
        binding.toolbar.setNavigationOnClickListener { onAddClicked() }
        setlistsListAdapter = SetlistsAdapter { setlistInfo -> onSetlistSelected(setlistInfo) }
        // Each onCreateView makes a new RecyclerView, so a tracker built for an earlier view must
        // not be reused.
        listTracker = null
        binding.recyclerView.adapter = setlistsListAdapter
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)
        // Applies the current selectionMode to the new toolbar and adapter.
        updateActionMode()
    }

    private fun onAddClicked() {
        val action = SetlistsDirections.toSetlists()
        findNavController().navigate(action)
    }

    private fun onSetlistSelected(setlist: SetlistInfo) {
        // Navigates only while still on this destination, so a second quick tap after navigation
        // has started does nothing.
        if (findNavController().currentDestination?.id == R.id.setlistsFragment) {
            val action = SetlistsDirections.toEditSetlists(setlist.id)
            findNavController().navigate(action)
        }
    }

    private fun updateList(setlists: List<SetlistInfo>) {
        // The callback runs once the diff is committed, so itemCount there reflects the new list.
        setlistsListAdapter.submitList(setlists) { onListUpdated(setlists) }
        // An empty list shows the scrim and hides the list; any items reverse that.
        binding.scrim.visibility = if (setlists.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (binding.scrim.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun onListUpdated(setlists: List<SetlistInfo>) {
        binding.recyclerView.scrollToPosition(setlistsListAdapter.itemCount - 1)
        // The select entry is enabled only when there is something to select.
        binding.toolbar.menu.findItem(R.id.action_mode)?.isEnabled = (setlists.isNotEmpty())
    }

    private fun confirmDelete() {
        val setlistList = setlistsListAdapter.currentList
        // Keeps whole setlist objects whose ids are selected; with no tracker nothing matches and
        // the result is empty.
        val selectedSetlists = setlistList.filter {
            val selection = selectionTracker?.selection
            selection?.contains(it.id) ?: false
        }.toList()
        // With nothing selected, shows the zero-count message instead of a dialog.
        if (selectedSetlists.isEmpty()) {
            requireContext().showMessage(String.format("%s", getString(R.string.item_selected_plural, 0)))
        } else {
            val message = String.format("%s\n%s", resources.getString(R.string.selected_setlists_will_be_deleted), resources.getString(R.string.action_cannot_be_undone))
            // The positive button deletes the list captured here, so selection changes made while
            // the dialog is open are ignored.
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(message)
                .setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> }
                .setPositiveButton(resources.getString(R.string.delete)) { _, _ -> deleteSelected(selectedSetlists) }
                .show()
        }
    }

    private fun deleteSelected(selectedSetlists: List<SetlistInfo>) {
        // Runs in the activity view model's scope, so the deletes go on after this fragment's view
        // is gone, one setlist at a time.
        activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            selectedSetlists.forEach { setlist ->
                setlistsViewModel.setlistRepository?.delete(setlist)
            }
        }
        // Selection mode ends at once, without waiting for the deletes to finish.
        selectionMode = false
        updateActionMode()
        Firebase.analytics.logEvent("setlists_delete_list") {}
    }

    private fun startSelection() {
        selectionMode = true
        updateActionMode()
        Firebase.analytics.logEvent(NKoEBMNEyJk.ZQptgyaB) {}
    }

    private fun toggleSelectAll() {
        // Acts as a toggle: with 1 of 3 selected it clears to 0; with 0 selected it selects all 3
        // by id.
        if (selectionTracker?.hasSelection() == true) {
            selectionTracker?.clearSelection()
        } else {
            setlistsListAdapter.currentList.forEach {
                selectionTracker?.select(it.id)
            }
        }
    }

    private fun updateActionMode() {
        val selectItem = binding.toolbar.menu.findItem(R.id.action_mode)
        val deleteItem = binding.toolbar.menu.findItem(R.id.action_delete)
        val selectAllItem = binding.toolbar.menu.findItem(R.id.select_all)
        // The select entry stays hidden while the list is empty.
        selectItem.isVisible = !selectionMode && setlistsListAdapter.currentList.size > 0
        // Delete is shown only when at least one row is selected.
        deleteItem.isVisible = selectionMode && selectionTracker?.selection?.isEmpty() == false
        selectAllItem.isVisible = selectionMode
        if (selectionMode) {
            // The tracker is built once per list view and cleared on every entry into selection
            // mode, so no selection carries over from an earlier session; the list must already
            // have stable Long ids because the tracker keys rows by setlist id.
            val isNewTracker = listTracker == null
            // Rows are keyed by Long setlist id with long storage, and any row may be selected.
            selectionTracker = listTracker ?: SelectionTracker.Builder(
                "selectionItem",
                binding.recyclerView,
                SelectionAdapterBinder(setlistsListAdapter),
                SelectionViewBinder(binding.recyclerView),
                StorageStrategy.createLongStorage()
            ).withSelectionPredicate(SelectionPredicates.createSelectAnything()).build()
            listTracker = selectionTracker
            selectionTracker?.clearSelection()
            // The observer is added only when the tracker is newly built, so a reused tracker does
            // not get duplicate observers.
            if (isNewTracker) selectionTracker?.addObserver(
                object : SelectionTracker.SelectionObserver<Long>() {
                    override fun onSelectionChanged() {
                        super.onSelectionChanged()
                        // The observer outlives selection mode, so this check keeps it off the
                        // toolbar in browse mode.
                        if (selectionMode) {
                            val selectionCount: Int? = selectionTracker?.selection?.size()
                            binding.toolbar.title = getString(R.string.item_selected_plural, selectionCount)
                            // For 3 of 3 selected the all-selected icon is shown, for 1 of 3 the
                            // remaining icon, and for 0 the unavailable icon with delete hidden.
                            deleteItem.isVisible = selectionCount ?: 0 > 0
                            if ((selectionCount ?: 0) > 0) {
                                val selectedAll = (selectionCount ?: 0) == setlistsListAdapter.currentList.size
                                selectAllItem.icon = ContextCompat.getDrawable(requireContext(), if (selectedAll) {
                                    R.drawable.ic_baseline_select_all_selected_24
                                } else {
                                    R.drawable.ic_baseline_select_all_remaining_24
                                })                            } else {
                                selectAllItem.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_select_all_unavailable_24)
                            }
                        }
                    }
                }
            )
            // Just after clearSelection the count is 0, so the title shows the zero-count text.
            val selectionCount: Int? = selectionTracker?.selection?.size()
            binding.toolbar.title = getString(R.string.item_selected_plural, selectionCount)
            // In selection mode the navigation button becomes a close button that cancels
            // selection.
            binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_close_24)
            binding.toolbar.setNavigationOnClickListener { onCancelSelection() }
        } else {
            // Only the active reference is dropped; listTracker still holds the tracker for reuse.
            selectionTracker = null
            binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_arrow_back_24)
            binding.toolbar.title = getString(R.string.setlists)
            binding.toolbar.setNavigationOnClickListener { onAddClicked() }
        }
        // Every row is rebound so that it redraws with the new tracker, or with none.
        setlistsListAdapter.selectionTracker = selectionTracker
        setlistsListAdapter.notifyItemRangeChanged(0, setlistsListAdapter.itemCount)
    }

    private fun onCancelSelection() {
        selectionMode = false
        // selectionMode is already false, so the observer ignores this clearing and
        // updateActionMode resets the toolbar.
        selectionTracker?.clearSelection()
        updateActionMode()
    }
}
