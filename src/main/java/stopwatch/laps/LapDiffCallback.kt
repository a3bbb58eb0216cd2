/*
 * Tells a list differ how to match lap rows and when a matched row needs to be redrawn.
 */
package stopwatch.laps

import androidx.recyclerview.widget.DiffUtil

class LapDiffCallback : DiffUtil.ItemCallback<LapRecord>() {
    override fun areItemsTheSame(oldItem: LapRecord, newItem: LapRecord): Boolean {
        // Matching uses equals on the whole record, so contents are compared only for records that
        // are already equal.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: LapRecord, newItem: LapRecord): Boolean {
        return oldItem.time == newItem.time && oldItem.isFastest == newItem.isFastest && oldItem.isSlowest == newItem.isSlowest
    }
}
