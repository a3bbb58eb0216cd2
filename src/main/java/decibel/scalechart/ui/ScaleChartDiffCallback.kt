/*
 * Tells DiffUtil how to compare ScaleChartItem lists. Decibels serve as each item's identity, and
 * content equality also checks alpha, color and label.
 */
package decibel.scalechart.ui

import androidx.recyclerview.widget.DiffUtil
import scalechart.ScaleChartItem

internal class ScaleChartDiffCallback : DiffUtil.ItemCallback<ScaleChartItem>() {
    override fun areItemsTheSame(
        oldItem: ScaleChartItem,
        newItem: ScaleChartItem
    ): Boolean {
        // Items with equal decibels count as the same row, so two levels sharing a decibel value
        // cannot be told apart.
        return oldItem.decibels == newItem.decibels
    }

    override fun areContentsTheSame(
        oldItem: ScaleChartItem,
        newItem: ScaleChartItem
    ): Boolean {
        // If only alpha, color or label changed, the row is rebound in place.
        return oldItem.decibels == newItem.decibels &&
            oldItem.alpha == newItem.alpha &&
            oldItem.color == newItem.color &&
            oldItem.label == newItem.label
    }
}
