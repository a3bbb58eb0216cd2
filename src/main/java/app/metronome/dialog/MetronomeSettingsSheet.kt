/*
 * A bottom sheet for editing the metronome's beats per measure, note value and subdivision
 * grouping, all held in the activity-scoped MetronomeState. Each button handler calls a mutator
 * that changes the state, clamps it, writes it to preferences and then calls refreshDisplay to
 * redraw the count, the divisor label and the beat view. The grouping list depends on the note
 * value, so changing the note value also rebuilds the chips. Any grouping other than the first
 * requires premium. initUI runs only after onCreateView has inflated the binding.
 */
package app.metronome.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.activityViewModels
import app.databinding.MetronomeControlsBinding
import app.metronome.listeners.MusicBeat
import app.metronome.listeners.MetronomeState
import app.metronome.listeners.NoteTables
import app.metronome.listeners.NoteValue
import viewmodel.ActivityViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.dpToPx
import com.solvevia.toolbox.utilities.showConfirmDialog

class MetronomeSettingsSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MetronomeControlsBinding

    /**
     * Both view models are scoped to the host activity, so other fragments in the same activity
     * see the same instances.
     */
    private val activityViewModel by activityViewModels<ActivityViewModel>()
    private val metronomeViewModel by activityViewModels<MetronomeState>()

    private fun decrementBeat() {
        // The count stays at 1 or more: pressing decrease at 1 leaves it at 1, yet it is still
        // saved and redrawn.
        metronomeViewModel.beatsPerMeasure = (metronomeViewModel.beatsPerMeasure - 1).coerceAtLeast(1)
        activityViewModel.preferences.edit().putInt("settingKeyMetronomeBeat", metronomeViewModel.beatsPerMeasure).apply()
        refreshDisplay()
    }

    private fun incrementBeat() {
        // The count is capped at 16: pressing increase at 16 leaves it at 16.
        metronomeViewModel.beatsPerMeasure = (metronomeViewModel.beatsPerMeasure + 1).coerceAtMost(16)
        activityViewModel.preferences.edit().putInt("settingKeyMetronomeBeat", metronomeViewModel.beatsPerMeasure).apply()
        refreshDisplay()
    }

    private fun decreaseNoteValue() {
        // This steps toward longer notes, for example Quarter becomes Half. NoteWhole and any
        // value not listed stay as they are.
        metronomeViewModel.noteValue = when (metronomeViewModel.noteValue) {
            NoteValue.NoteHalf -> NoteValue.NoteWhole
            NoteValue.NoteQuarter -> NoteValue.NoteHalf
            NoteValue.NoteEighth -> NoteValue.NoteQuarter
            NoteValue.NoteSixteenth -> NoteValue.NoteEighth
            NoteValue.NoteThirtySecond -> NoteValue.NoteSixteenth
            else -> metronomeViewModel.noteValue
        }

        // Clamp the subdivision index to be within appropriate range
        val glist = NoteTables.noteGroupings[metronomeViewModel.noteValue]!!
        // A different note value can have a shorter grouping list. For example, index 3 against a
        // list of size 2 becomes 1.
        metronomeViewModel.subdivisionIndex = metronomeViewModel.subdivisionIndex.coerceIn(0, glist.size - 1)

        // The chips are rebuilt before redrawing so that the checked chip matches the clamped
        // index.
        rebuildSubdivisionChips()

        // The ordinal is stored, so reordering the NoteValue entries would change what saved
        // values mean.
        activityViewModel.preferences.edit().putInt("settingKeyMetronomeNote", metronomeViewModel.noteValue.ordinal)
            .apply()
        activityViewModel.preferences.edit()
            .putInt(
                "settingKeyMetronomeSubdivisionIndex",
                metronomeViewModel.subdivisionIndex
            ).apply()
        refreshDisplay()
    }

    private fun increaseNoteValue() {
        // This is the reverse of decreaseNoteValue, stepping toward shorter notes.
        // NoteThirtySecond and unlisted values stay as they are.
        metronomeViewModel.noteValue = when (metronomeViewModel.noteValue) {
            NoteValue.NoteWhole -> NoteValue.NoteHalf
            NoteValue.NoteHalf -> NoteValue.NoteQuarter
            NoteValue.NoteQuarter -> NoteValue.NoteEighth
            NoteValue.NoteEighth -> NoteValue.NoteSixteenth
            NoteValue.NoteSixteenth -> NoteValue.NoteThirtySecond
            else -> metronomeViewModel.noteValue
        }

        // Clamp the subdivision index to be within appropriate range
        val glist = NoteTables.noteGroupings[metronomeViewModel.noteValue]!!
        metronomeViewModel.subdivisionIndex = metronomeViewModel.subdivisionIndex.coerceIn(0, glist.size - 1)

        rebuildSubdivisionChips()

        activityViewModel.preferences.edit().putInt("settingKeyMetronomeNote", metronomeViewModel.noteValue.ordinal)
            .apply()
        activityViewModel.preferences.edit()
            .putInt(
                "settingKeyMetronomeSubdivisionIndex",
                metronomeViewModel.subdivisionIndex
            ).apply()
        refreshDisplay()
    }

    /**
     * This reads only view model state and changes no state, so every mutator calls it last.
     */
    private fun refreshDisplay() {

        // Beat count
        binding.bpmText.text = String.format("%d", metronomeViewModel.beatsPerMeasure)

        // Beat Divisor
        binding.beatsLabel.text = when (metronomeViewModel.noteValue) {
            NoteValue.NoteWhole -> "1"
            NoteValue.NoteHalf -> "2"
            NoteValue.NoteQuarter -> "4"
            NoteValue.NoteEighth -> "8"
            NoteValue.NoteSixteenth -> "16"
            NoteValue.NoteThirtySecond -> "32"
            else -> "-"
        }

        // Beat View
        val beatList = mutableListOf<MusicBeat>()

        val glist = NoteTables.noteGroupings[metronomeViewModel.noteValue]!!
        // Each note in the selected grouping expands into its list of MusicBeat entries in order.
        // For example, a grouping of two notes whose lists hold one beat each gives the view two
        // beats.
        for (noteValue in glist[metronomeViewModel.subdivisionIndex]) {
            for (bs in NoteTables.noteVolumes[noteValue]!!) {
                beatList.add(bs)
            }
        }

        binding.beatsView.setBeatList(beatList)

    }

    /**
     * Adds one chip per grouping for the current note value, labelled by joining that grouping's
     * note symbols. Only the chip at subdivisionIndex starts checked.
     */
    private fun rebuildSubdivisionChips() {
        binding.soundChips.removeAllViews()

        val glist = NoteTables.noteGroupings[metronomeViewModel.noteValue]!!
        for (i in glist.indices) {
            var str = ""
            for (subnv in glist[i]) {
                str += NoteTables.noteSymbols[subnv]
            }

            binding.soundChips.addView(Chip(requireContext()).apply {
                // Generated ids let onSubdivisionChecked match checkedIds back to child positions.
                id = View.generateViewId()
                isCheckable = true
                text = String.format("%s", str)
                if (i == metronomeViewModel.subdivisionIndex) {
                    isChecked = true
                }
            })
        }
    }

    private fun initUI() {
        binding.beatsView.beatHeight = dpToPx(requireContext(), 20.0F)
        binding.decreaseButton.setOnClickListener(::onBeatDecrement)
        binding.increaseButton.setOnClickListener(::onBeatIncrement)
        // tapButton lowers the note value and resetButton raises it.
        binding.tapButton.setOnClickListener(::onNoteDecrement)
        binding.resetButton.setOnClickListener(::onNoteIncrement)
        binding.soundChips.setOnCheckedStateChangeListener(::onSubdivisionChecked)

        // The chips have to exist before the first refresh so that the saved index shows as
        // checked.
        rebuildSubdivisionChips()
        refreshDisplay()
    }

    private fun onBeatDecrement(@Suppress("UNUSED_PARAMETER") v: View) {
        decrementBeat()
    }
    private fun onBeatIncrement(@Suppress("UNUSED_PARAMETER") v: View) {
        incrementBeat()
    }
    private fun onNoteDecrement(@Suppress("UNUSED_PARAMETER") v: View) {
        decreaseNoteValue()
    }
    private fun onNoteIncrement(@Suppress("UNUSED_PARAMETER") v: View) {
        increaseNoteValue()
    }
    private fun onSubdivisionChecked(
        chipGroup: ChipGroup,
        checkedIds: MutableList<Int>
    ) {
        // Chips were added in grouping order, so child position i is the grouping index.
        for (i in 0 until chipGroup.childCount) {
            if ((chipGroup.getChildAt(i) as Chip).id in checkedIds) {

                // Index 0 is always allowed. Any other index is kept only for premium users.
                if (activityViewModel.isPremium() || i == 0) {
                    activityViewModel.preferences.edit()
                        .putInt(
                            "settingKeyMetronomeSubdivisionIndex",
                            i
                        ).apply()
                    metronomeViewModel.subdivisionIndex = i

                } else {

                    showConfirmDialog(
                        requireActivity(), getString(R.string.premium_feature),
                        getString(R.string.unlock_premium),
                        ::onPaywallClick
                    )

                    // Reset the button selection
                    (chipGroup.getChildAt(0) as Chip).isChecked = true
                    // Zero is persisted as well, so a restored setting also falls back to the
                    // first grouping.
                    activityViewModel.preferences.edit()
                        .putInt(
                            "settingKeyMetronomeSubdivisionIndex",
                            0
                        ).apply()
                    metronomeViewModel.subdivisionIndex = 0

                }
            }
        }
        // Runs once after the loop, whether the choice was kept or reset.
        refreshDisplay()
    }


    /**
     * Passed as the callback to showConfirmDialog. It casts the host activity to MainActivity, so
     * the sheet must be shown from that activity.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onPaywallClick(dialog: DialogInterface, which: Int) {
        (activity as MainActivity).showPaywall()
        Firebase.analytics.logEvent("paywall_from_metro_subdiv") {}
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Replaces the default sheet dialog so its content can extend under the system bars.
        return EdgeToEdgeSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MetronomeControlsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // With skipCollapsed set, the sheet opens fully expanded, and dragging it down
            // dismisses it instead of stopping at the peek height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        initUI()
    }

    /**
     * A BottomSheetDialog that turns off system-window fitting on the window, the sheet and its
     * coordinator.
     */
    private class EdgeToEdgeSheetDialog(
        context: Context,
        theme: Int,
    ) : BottomSheetDialog(context, theme) {

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // With decor fitting off, the window lays out under the status and navigation bars.
            window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

            // Drop the bottom padding of the sheet when insets are applied
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.fitsSystemWindows = false
            bottomSheet?.let {
                // Keeps the existing left, top and right padding and forces bottom padding to 0 on
                // each inset pass. It returns the insets unchanged so that child views still
                // receive them.
                ViewCompat.setOnApplyWindowInsetsListener(it) { v, windowInsetsCompat ->
                    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, 0)
                    windowInsetsCompat
                }
            }
            val coordinator = findViewById<View>(R.id.coordinator)
            // Without this, the coordinator could add its own system-bar padding around the sheet.
            coordinator?.fitsSystemWindows = false
        }
    }

}
