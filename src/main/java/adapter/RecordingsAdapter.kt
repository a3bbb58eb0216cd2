/*
 * Shows saved magnetometer recordings as rows with a name, a time and date, the average level with
 * its unit, and a preview timeline read from the recording's file. ListAdapter diffs each
 * submitted list by id. onBindViewHolder then gives each holder its item and, when a selection
 * tracker is set, whether that item's id string is selected. Each holder keeps its current item,
 * so the single click handler set at creation opens that item through the callback or, in
 * selection mode, selects it. createItemDetails uses the same id string as its key, so the tracker
 * and the rows agree on which recording is which.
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
import app.databinding.MagneticTimelineBinding
import com.solvevia.toolbox.database.magnetometer.MagneticRecordingInfo
import com.solvevia.toolbox.magnetometer.MagneticData
import com.solvevia.toolbox.utilities.HistogramDisplayMode
import com.solvevia.toolbox.utilities.MagneticUnit
import com.solvevia.toolbox.utilities.formatLux
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.text.DateFormat

/**
 * The magnetometer's recordings, keyed by their id as a string. A tap opens the recording, or
 * selects it while a selection tracker is set.
 */
class RecordingsAdapter(
    private val onRecordingClicked: (MagneticRecordingInfo) -> Unit,
) : ListAdapter<MagneticRecordingInfo, RecordingsAdapter.RecordingViewHolder>(DiffCallback) {

    /**
     * Null outside selection mode; while it is set, rows show a checkbox and a tap selects instead
     * of opening.
     */
    var selectionTracker: SelectionTracker<String>? = null

    inner class RecordingViewHolder(private val binding: MagneticTimelineBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind, so a click before then does nothing.
         */
        private var recording: MagneticRecordingInfo? = null

        init {
            // Set once per holder, because the preview mode does not depend on the item.
            binding.timeline.setDisplayMode(HistogramDisplayMode.Preview)
            binding.setClickHandler {
                recording?.let { item ->
                    if (selectionTracker == null) onRecordingClicked(item) else selectionTracker?.select(item.id.toString())
                }
            }
        }

        fun bind(item: MagneticRecordingInfo, isSelected: Boolean) {
            recording = item
            binding.checkBox.visibility = if (selectionTracker != null) View.VISIBLE else View.GONE
            binding.checkBox.isChecked = isSelected
            binding.title.text = item.name
            // A null date leaves the subtitle empty; otherwise the medium time comes first, then
            // the medium date.
            binding.subtitle.text = item.date?.let {
                "${DateFormat.getTimeInstance(DateFormat.MEDIUM).format(it)}, ${DateFormat.getDateInstance(DateFormat.MEDIUM).format(it)}"
            }
            // item.unit is an ordinal index into MagneticUnit.entries.
            binding.label.text = "${formatLux(item.avg)} ${MagneticUnit.entries[item.unit].symbol}"
            val file = item.timelineFilePath?.let(::File)
            // Without a path, or without a file on disk, no timeline is loaded; a read error is
            // printed and the rest of the row still binds.
            if (file != null && file.exists()) {
                try {
                    ObjectInputStream(FileInputStream(file)).use {
                        @Suppress("UNCHECKED_CAST")
                        binding.timeline.setDataSet(it.readObject() as ArrayList<MagneticData>)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Applies the pending bindings now, so the row is laid out with this item's values.
            binding.executePendingBindings()
        }

        fun createItemDetails(): ItemDetailsLookup.ItemDetails<String> = object : ItemDetailsLookup.ItemDetails<String>() {
            override fun getPosition(): Int = bindingAdapterPosition
            override fun getSelectionKey(): String = currentList[bindingAdapterPosition].id.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecordingViewHolder(MagneticTimelineBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecordingViewHolder, position: Int) {
        val item = getItem(position)
        // With no tracker the row is drawn unselected.
        holder.bind(item, selectionTracker?.isSelected(item.id.toString()) == true)
    }

    private object DiffCallback : DiffUtil.ItemCallback<MagneticRecordingInfo>() {
        override fun areItemsTheSame(oldItem: MagneticRecordingInfo, newItem: MagneticRecordingInfo) = oldItem.id == newItem.id
        /**
         * Compared with equals, so a change in any compared field rebinds the row.
         */
        override fun areContentsTheSame(oldItem: MagneticRecordingInfo, newItem: MagneticRecordingInfo) = oldItem == newItem
    }
}
