package app.zenderia.list

import androidx.recyclerview.widget.DiffUtil

import app.recording.data.LuxRecording

/**
 * Lets DiffUtil treat recordings with equal ids as the same row. A row is rebound only when its
 * old and new items differ under ==.
 */
class RecordingDiffCallback : DiffUtil.ItemCallback<LuxRecording>() {
    override fun areItemsTheSame(oldItem: LuxRecording, newItem: LuxRecording): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LuxRecording, newItem: LuxRecording): Boolean =
        oldItem == newItem
}
