package decibel.scalechart.ui

import androidx.recyclerview.widget.DiffUtil

internal class ScaleChartDiffCallback : DiffUtil.ItemCallback<ShutterAnimationListener>() {
    override fun areItemsTheSame(
        oldItem: ShutterAnimationListener,
        newItem: ShutterAnimationListener
    ): Boolean {
        // Identity is the value alone, so two levels with equal values count as the same row and
        // only their contents get rebound.
        return oldItem.value == newItem.value
    }

    override fun areContentsTheSame(
        oldItem: ShutterAnimationListener,
        newItem: ShutterAnimationListener
    ): Boolean {
        // Compares every field bind reads, so a change to any of them rebinds the row.
        return oldItem.value == newItem.value &&
            oldItem.alpha == newItem.alpha &&
            oldItem.colorRes == newItem.colorRes &&
            oldItem.labelRes == newItem.labelRes
    }
}
