/*
 * Lists saved setlists, each with a name, tempo, time signature and the subdivision drawn as note
 * symbols. Each holder remembers its bound setlist, so the click handler set once at creation
 * either calls onSetlistClick or, while a selection tracker is set, selects the setlist's id.
 * onBindViewHolder takes each row's selected state from the tracker. itemDetails hands the same id
 * to the selection library, matching the keys that SelectionAdapterBinder gives.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableTextBinding
import app.metronome.listeners.NoteTables
import app.metronome.listeners.NoteValue
import com.solvevia.toolbox.database.metronome.SetlistInfo

/**
 * The saved setlists, one row each: name, tempo, time signature and subdivision. A tap opens the
 * setlist, or selects it while a selection tracker is set.
 */
class SetlistsAdapter(
    private val onSetlistClick: (SetlistInfo) -> Unit
) : ListAdapter<SetlistInfo, SetlistsAdapter.SetlistViewHolder>(SetlistDiffCallback()) {

    var selectionTracker: SelectionTracker<Long>? = null

    inner class SetlistViewHolder(
        private val binding: CheckableTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind, so an earlier click does nothing.
         */
        private var setlist: SetlistInfo? = null

        init {
            binding.setClickHandler {
                setlist?.let { item ->
                    val tracker = selectionTracker
                    // The tracker is read into a local so the null check and the select call see
                    // the same value.
                    if (tracker == null) onSetlistClick(item) else tracker.select(item.id)
                }
            }
        }

        fun bind(item: SetlistInfo, isSelected: Boolean) {
            setlist = item
            // The checkbox shows only while a tracker is set.
            binding.checkBox.visibility = if (selectionTracker != null) View.VISIBLE else View.GONE
            binding.checkBox.isChecked = isSelected
            binding.title.text = item.name
            binding.label.text = String.format("%d BPM", item.bpm)
            // The denominator comes from the note: a beat of 3 with NoteQuarter shows "3/4". A
            // note with no entry, such as a dotted eighth, a rest or a grouping, shows "-".
            binding.subtitle.text = String.format("%d/%s", item.beat, denominators[item.note] ?: "-")
            // Takes the subdivision at subdivisionIndex among the note's groupings, maps each
            // entry to its symbol and joins them with no separator. If the note has no groupings
            // or the index is out of range, the caption is empty.
            binding.caption.text = NoteTables.noteGroupings[item.note]?.getOrNull(item.subdivisionIndex)
                ?.joinToString("") { NoteTables.noteSymbols[it].toString() } ?: ""
        }

        fun itemDetails(): ItemDetailsLookup.ItemDetails<Long> =
            object : ItemDetailsLookup.ItemDetails<Long>() {
                override fun getPosition(): Int = bindingAdapterPosition
                // The setlist id is the selection key.
                override fun getSelectionKey(): Long = getItem(bindingAdapterPosition).id
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetlistViewHolder =
        SetlistViewHolder(CheckableTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SetlistViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, selectionTracker?.isSelected(item.id) == true)
    }

    private class SetlistDiffCallback : DiffUtil.ItemCallback<SetlistInfo>() {
        override fun areItemsTheSame(oldItem: SetlistInfo, newItem: SetlistInfo) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: SetlistInfo, newItem: SetlistInfo) = oldItem == newItem
    }

    private companion object {
        /**
         * Maps note values to time-signature denominators; only plain undotted notes have one.
         */
        val denominators = mapOf(
            NoteValue.NoteWhole to "1", NoteValue.NoteHalf to "2", NoteValue.NoteQuarter to "4",
            NoteValue.NoteEighth to "8", NoteValue.NoteSixteenth to "16", NoteValue.NoteThirtySecond to "32"
        )
    }
}
