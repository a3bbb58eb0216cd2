/*
 * Shows scale chart levels in a RecyclerView. Submitted lists are diffed with
 * ScaleChartDiffCallback, and each row inflates a SimpleTextBinding. bind then paints the divider
 * in the level's color and writes the rounded decibels and the label text.
 */
package decibel.scalechart.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleTextBinding
import scalechart.ScaleChartItem

class ScaleChartLevelAdapter :
    ListAdapter<ScaleChartItem, ScaleChartLevelAdapter.ScaleChartViewHolder>(ScaleChartDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScaleChartViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return ScaleChartViewHolder(
            SimpleTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        )
    }

    override fun onBindViewHolder(holder: ScaleChartViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the adapter.
        val scaleChart = getItem(position)
        holder.bind(scaleChart)
    }

    inner class ScaleChartViewHolder(
        private val binding: SimpleTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(scaleChartLevel: ScaleChartItem) {
            with(binding) {
                val context = itemView.context

                // Level color with the level's own alpha applied
                val colorInt = ContextCompat.getColor(context, scaleChartLevel.color)
                // Replaces the resource color's own alpha with the item's alpha, which should be
                // 0..255; for example, 128 gives roughly half opacity.
                val colorIntWithAlpha = Color.argb(
                    scaleChartLevel.alpha,
                    Color.red(colorInt),
                    Color.green(colorInt),
                    Color.blue(colorInt)
                )

                divider.setBackgroundColor(colorIntWithAlpha)
                // %.0f rounds to a whole number, so 72.6 shows as "73 ~ ". Formatting follows the
                // default locale.
                subtitle.text = String.format("%.0f ~ ",scaleChartLevel.decibels)
                // label is a string resource id, resolved against the row's context.
                title.text = context.getString(scaleChartLevel.label)

                // Applies pending binding changes now, so the row is up to date before
                // RecyclerView lays it out.
                executePendingBindings()
            }
        }
    }
}
