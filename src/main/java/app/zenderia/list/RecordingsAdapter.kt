/*
 * Shows recordings in a RecyclerView, one row each. The rows work in two modes, decided by whether
 * selectionTracker is set. With no tracker, a tap passes the recording to the navigate listener.
 * With a tracker, a tap selects the recording's id and each row shows a checkbox. onBindViewHolder
 * asks the tracker whether the item is selected and hands that to bind, which fills the texts and
 * loads the saved readings from the recording's timeline file. createItemDetails gives the
 * selection library the position and id under a touch. RecordingDiffCallback decides which rows
 * change when a new list is submitted.
 */
package app.zenderia.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding.LuxTimelineItemBinding
import app.recording.data.LuxRecording

import com.solvevia.toolbox.zenderia.LuxData
import com.solvevia.toolbox.utilities.HistogramDisplayMode
import com.solvevia.toolbox.utilities.formatLux

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.text.DateFormat

class RecordingsAdapter(
    onNavigateToEditListener: (LuxRecording) -> Unit,
) : ListAdapter<LuxRecording, RecordingsAdapter.RecordingViewHolder>(RecordingDiffCallback()) {

    private val onNavigateToEditListener: (LuxRecording) -> Unit = onNavigateToEditListener
    /**
     * Set from outside after construction and read at bind and click time. Rows bound before it is
     * set keep their checkbox state until they are rebound.
     */
    var selectionTracker: SelectionTracker<Long>? = null

    inner class RecordingViewHolder(
        private val binding: LuxTimelineItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind and read by the click listener, so a tap before the first bind does nothing.
         */
        private var recording: LuxRecording? = null

        init {
            binding.timelineView.setDisplayMode(HistogramDisplayMode.Preview)
            // Installed once per holder. Because it reads recording at click time, it acts on
            // whichever item was bound last.
            binding.setClickListener { view ->
                recording?.let { item ->
                    if (selectionTracker == null) {
                        onNavigateToEditListener.invoke(item)
                    } else {
                        // select only adds the id, so tapping a row that is already selected
                        // leaves it selected.
                        selectionTracker?.select(item.id)
                    }
                }
            }
        }

        fun bind(newItem: LuxRecording, isSelected: Boolean) {
            recording = newItem

            if (selectionTracker != null) {
                binding.selectCheckBox.visibility = View.VISIBLE
                binding.selectCheckBox.isChecked = isSelected
            } else {
                binding.selectCheckBox.visibility = View.GONE
            }

            binding.valueText.text = newItem.name
            // date, avg and timelineFilePath are forced non-null with !!, so a recording missing
            // any of them throws NullPointerException during bind. The text gives the time, then
            // the date, both in the default locale's medium style.
            binding.titleText.text = String.format(
                "%s, %s",
                DateFormat.getTimeInstance(DateFormat.MEDIUM).format(newItem.date!!),
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(newItem.date),
            )
            binding.subtitleText.text = formatLux(newItem.avg!!)

            val filePath = newItem.timelineFilePath!!
            val fileToRead = File(filePath)

            // The timeline is cleared first, so a missing readings file shows no data rather than
            // whatever the recycled holder last held.
            binding.timelineView.data = ArrayList<LuxData>()
            if (fileToRead.exists()) {
                try {
                    val rawInput = FileInputStream(fileToRead)
                    val objectInputStream = ObjectInputStream(rawInput)
                    // Expects the file to hold one serialized ArrayList. If the file holds another
                    // class, the cast throws ClassCastException, which the catch below rethrows.
                    val luxReadings = objectInputStream.readObject() as ArrayList<LuxData>
                    binding.timelineView.data = luxReadings
                    // Closing the object stream also closes rawInput beneath it.
                    objectInputStream.close()
                } catch (e: Exception) {
                    // Read errors and classes that cannot be found are printed and leave the
                    // timeline empty. Any other exception propagates out of bind.
                    when (e) {
                        is ClassNotFoundException,
                        is IOException -> e.printStackTrace()
                        else -> throw e // Rethrows the original exception
                    }
                }
            }

            // Applies the binding's changes at once rather than on the next frame, so the row is
            // laid out with its new content.
            binding.executePendingBindings()
        }

        fun createItemDetails(): ItemDetailsLookup.ItemDetails<Long> =
            object : ItemDetailsLookup.ItemDetails<Long>() {
                // bindingAdapterPosition is -1 (NO_POSITION) while an update is pending. The key
                // is then null.
                override fun getPosition(): Int = bindingAdapterPosition
                override fun getSelectionKey(): Long? = currentList.getOrNull(bindingAdapterPosition)?.id
            }
    }

    override fun onBindViewHolder(holder: RecordingViewHolder, position: Int) {
        val rec = getItem(position)
        // The == true turns a null tracker into false, so outside selection mode no row is shown
        // as selected.
        val selected = selectionTracker?.isSelected(rec.id) == true
        holder.bind(rec, selected)
    }

    /**
     * Inflated with attachToParent false because the RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordingViewHolder {
        return RecordingViewHolder(
            LuxTimelineItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
