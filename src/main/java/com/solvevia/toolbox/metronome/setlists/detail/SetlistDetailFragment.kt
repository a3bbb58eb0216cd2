/*
 * Shows one stored setlist for editing: it loads the setlist by the setlistId navigation argument
 * and writes changes back through the repository held by the shared metronome state. After the
 * view is created, initUI wires the toolbar, the menu and the name field, and then observeSetlist
 * subscribes to the repository flow. Each emitted setlist replaces the cached setlist field and is
 * bound to the views again. Name edits change only that cached copy until the toolbar navigation
 * button saves it and navigates up. The back button copies the setlist into the metronome
 * preferences, and the menu offers deletion after a confirmation dialog.
 */
package com.solvevia.toolbox.metronome.setlists.detail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.solvevia.toolbox.R
import androidx.databinding.DataBindingUtil
import app.databinding.ToolbarGuidelineBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.ActivityViewModel
import app.metronome.listeners.MetronomeState
import app.metronome.listeners.NoteTables
import app.metronome.listeners.NoteValue
import com.solvevia.toolbox.database.metronome.SetlistInfo
import setlistdetail.SetlistDetailFragmentArgs

class SetlistDetailFragment
  : Fragment()
{
    /* ::  Defaults                                                     */
    //region : Defaults
    private lateinit var binding : ToolbarGuidelineBinding
    // Supplies setlistId, which selects the row that observeSetlist loads.
    private val navArgs : SetlistDetailFragmentArgs
        by navArgs()
    private val activityViewModel : ActivityViewModel
        by activityViewModels()
    // Obtained from the activity, so it is the same instance for every fragment of the host
    // activity that asks for this type.
    private val metronomeViewModel : MetronomeState
        by activityViewModels()
    // Holds the latest emitted setlist plus any unsaved name edit. It stays null until the first
    // emission, or for good if the repository is null. While it is null, save and apply do nothing
    // and delete only navigates up.
    private var setlist : SetlistInfo? = null
    //endregion

    //region : Fragment Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_metronome_setlist_edit, container, false, DataBindingUtil.getDefaultComponent())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text watcher is registered here before any setlist is bound, so the setText in the
        // first bind also runs it.
        initUI()
        observeSetlist()
    }
    //endregion

    //region : Actions
    private fun showSetlist(setlist: SetlistInfo) {
        bindSetlistViews(setlist)
    }
    private fun saveSetlist() {
        val setlist = setlist ?: return
        // Runs on the activity ViewModel scope with the IO dispatcher, so the write can continue
        // after saveAndClose leaves this screen. A null repository skips the save.
        activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            metronomeViewModel.setlistRepository?.save(setlist)
        }
    }
    private fun bindSetlistViews(setlist: SetlistInfo) {
        binding.toolbar.title = setlist.name
        binding.dialogBinding.inputEdit.setText(setlist.name)
        binding.dialogBinding.secondText.setText(setlist.bpm.toString())
        // Formats the beat over the note denominator: for example, beat 3 with NoteQuarter gives
        // "3/4". Any other note value shows the beat followed by a dash.
        val noteString = when(setlist.note) {
            NoteValue.NoteWhole -> { "%d/1".format(Locale.getDefault(), setlist.beat) }
            NoteValue.NoteHalf -> { "%d/2".format(Locale.getDefault(), setlist.beat) }
            NoteValue.NoteQuarter -> { "%d/4".format(Locale.getDefault(), setlist.beat) }
            NoteValue.NoteEighth -> { "%d/8".format(Locale.getDefault(), setlist.beat) }
            NoteValue.NoteSixteenth -> { "%d/16".format(Locale.getDefault(), setlist.beat) }
            NoteValue.NoteThirtySecond -> { "%d/32".format(Locale.getDefault(), setlist.beat) }
            else -> { "%s/-".format(setlist.beat) }
        }
        binding.dialogBinding.thirdText.setText(noteString)
        // Subdivision text is the symbols of the selected note grouping joined together
        val groupings = NoteTables.noteGroupings[setlist.note]!![setlist.subdivisionIndex]
        val groupingText = groupings.fold("", { sum, elem -> sum + NoteTables.noteSymbols[elem] })
        binding.dialogBinding.firstText.setText(groupingText)
    }
    //endregion

    //region : UI
    private fun initUI() {
        // With RESUMED, the menu appears only while the view is resumed, and it is removed
        // together with the view lifecycle.
        requireActivity().addMenuProvider(
            MenuProvider(this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // Saves first and then leaves; see saveAndClose.
        binding.toolbar.setNavigationOnClickListener { saveAndClose() }
        binding.dialogBinding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Also runs when bindSetlistViews sets the name, so the back button listener is
            // attached on the first bind. The new name lives only in the cached setlist until it
            // is saved.
            override fun afterTextChanged(editable: Editable?) {
                binding.toolbar.title = editable.toString()
                setlist?.name = editable.toString()
                binding.backButton.setOnClickListener { applySettings() }
            }
        })
    }
    //endregion

    //region : Data
    private fun observeSetlist() {
        // With a null repository nothing is observed and the views stay unfilled. The LiveData is
        // observed with the view lifecycle, so updates stop when the view is destroyed.
        metronomeViewModel.setlistRepository?.getSetlistFlow(navArgs.setlistId)
            ?.asLiveData()
            ?.observe(viewLifecycleOwner) { onSetlistChanged(it) }
    }
    // Each emission overwrites the cached setlist, which replaces any name edit that has not been
    // saved yet. A null value closes the screen by navigating up.
    private fun onSetlistChanged(setlist: SetlistInfo?) {
        if (null != setlist) {
            this.setlist = setlist
            showSetlist(setlist)
        } else {
            findNavController().navigateUp()
        }
    }
    //endregion

    //region : Navigation
    private fun applySettings() {
        val setlist = setlist ?: return
        metronomeViewModel.setlistEnabled = true
        // Each key gets its own editor and asynchronous apply, so the four values are written as
        // separate edits rather than one.
        activityViewModel.preferences.edit()
            .putInt("settingKeyMetronomeBpm", setlist.bpm)
            .apply()
        activityViewModel.preferences.edit()
            .putInt("settingKeyMetronomeBeat", setlist.beat)
            .apply()
        // Stores the note as its enum position, so reordering NoteValue would change what stored
        // values mean.
        activityViewModel.preferences.edit()
            .putInt("settingKeyMetronomeNote", setlist.note.ordinal)
            .apply()
        activityViewModel.preferences.edit()
            .putInt("settingKeyMetronomeSubdivisionIndex", setlist.subdivisionIndex)
            .apply()
        // Without this check, a repeated tap after navigation has already moved on could call
        // navigate with an action the new destination lacks. The Navigation library rejects that
        // call with an exception.
        val currentDestination = findNavController().currentDestination
        // Navigate only while this screen is still the current destination
        if ((currentDestination != null)
            && (currentDestination.id == R.id.fragment_metronome_setlist_detail))
        {
            findNavController().navigate(SetlistDetailDirections.toSetlistDetail())
        }
    }
    private fun saveAndClose() {
        saveSetlist()
        // navigateUp does not wait for the save launched in the line above.
        findNavController().navigateUp()
    }
    //endregion

    /* ::  Supporting Classes                                           */
    //region : Supporting Classes
    /**
     * Menu provider for the toolbar
     */
    private class MenuProvider(
        private val fragment : SetlistDetailFragment
    ) : androidx.core.view.MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_detail, menu)
        }
        override fun onMenuItemSelected(item: MenuItem): Boolean {
            // Only the delete item is handled here. Returning false for any other item leaves it
            // to other menu handling.
            if (item.itemId == R.id.action_delete) {
                val formattedDescription =
                    "%s\n%s".format(
                        fragment.resources.getString(R.string.metronome_delete_list),
                        fragment.resources.getString(R.string.dialog_ignore_message))
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setMessage(formattedDescription)
                    .setNegativeButton(
                        fragment.resources.getString(R.string.dialog_ignore),
                        { _, _ -> })
                    .setPositiveButton(
                        fragment.resources.getString(R.string.dialog_delete),
                        { _, _ ->
                            val setlist = fragment.setlist
                            // Deletes only when a setlist has loaded, but the screen navigates up
                            // in both cases. The delete runs on the activity ViewModel scope, so
                            // leaving the screen does not cancel it.
                            if (setlist != null) {
                                fragment.activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                                    fragment.metronomeViewModel.setlistRepository?.delete(setlist)
                                }
                            }
                            fragment.findNavController().navigateUp()
                        })
                    .show()
                return true
            }
            return false
        }
    }
    //endregion
}
