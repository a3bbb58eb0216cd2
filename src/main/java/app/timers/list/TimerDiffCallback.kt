package app.timers.list

import androidx.recyclerview.widget.DiffUtil
import app.timers.db.TimerInfo

/**
 * Callback for calculating the diff between two non-null items in a list.
 *
 * Used by ListAdapter to calculate the minimum number of changes between an old list and a new
 * list that's been passed to `submitList`.
 */
class TimerDiffCallback : DiffUtil.ItemCallback<TimerInfo>() {
    /**
     * Rows are the same timer when their ids match, even if other fields changed.
     */
    override fun areItemsTheSame(oldItem: TimerInfo, newItem: TimerInfo): Boolean {
        return sameItem(oldItem, newItem);
    }

    override fun areContentsTheSame(oldItem: TimerInfo, newItem: TimerInfo): Boolean {
        return sameContent(oldItem, newItem)
    }

    fun sameItem(oldItem: TimerInfo, newItem: TimerInfo): Boolean {
        return oldItem.id == newItem.id;
    }

    /**
     * Lists every field the row shows; a field left out here would not trigger a rebind when it
     * changes.
     */
    fun sameContent(oldItem: TimerInfo, newItem: TimerInfo): Boolean {
        return oldItem.isRunning == newItem.isRunning &&
               oldItem.name == newItem.name &&
               oldItem.elapsedMillis == newItem.elapsedMillis &&
               oldItem.durationMillis == newItem.durationMillis &&
               oldItem.alarmUri == newItem.alarmUri
    }
}
