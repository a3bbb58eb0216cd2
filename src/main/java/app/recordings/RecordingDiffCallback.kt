package app.recordings

import androidx.recyclerview.widget.DiffUtil
import recording.db.Recording

/**
 * DiffUtil callback for comparing Recording items in RecyclerView lists.
 */
class RecordingDiffCallback : DiffUtil.ItemCallback<Recording>() {
    /**
     * Returns true if two items have the same id.
     */
    override fun areItemsTheSame(
        oldItem: Recording,
        newItem: Recording,
    ): Boolean =
        oldItem.recordingId == newItem.recordingId
    /**
     * Returns true if the contents of the items are the same.
     */
    override fun areContentsTheSame(oldItem: Recording, newItem: Recording) =
        oldItem == newItem
}
