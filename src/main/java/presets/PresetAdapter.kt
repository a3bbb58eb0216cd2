/*
 * Shows each TimerPreset's duration as one text row and passes the tapped preset to onPresetClick.
 * The diff callback treats two presets as the same item only when they are equal, so a changed
 * preset is removed and reinserted rather than updated in place.
 */
package presets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextRowsBinding
import app.decibel.timer.TimerPreset
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The duration presets of the timer screens; a tap on one hands it to [onPresetClick].
 */
class PresetAdapter(private val onPresetClick: (TimerPreset) -> Unit) :
    ListAdapter<TimerPreset, PresetAdapter.PresetViewHolder>(object : DiffUtil.ItemCallback<TimerPreset>() {
        override fun areItemsTheSame(oldItem: TimerPreset, newItem: TimerPreset) = oldItem == newItem
        override fun areContentsTheSame(oldItem: TimerPreset, newItem: TimerPreset) = oldItem == newItem
    }) {

    inner class PresetViewHolder(private val binding: TextRowsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(preset: TimerPreset) {
            // Hours are not wrapped and leftover milliseconds are dropped: 5,403,000 ms gives 1 h,
            // 90 % 60 = 30 min and 5403 % 60 = 3 s, shown as 1:30:03.
            binding.twoRowsCellOne.text = String.format(
                Locale.getDefault(), "%d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(preset.millis),
                TimeUnit.MILLISECONDS.toMinutes(preset.millis) % 60,
                TimeUnit.MILLISECONDS.toSeconds(preset.millis) % 60
            )
            binding.root.setOnClickListener { onPresetClick(preset) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder =
        PresetViewHolder(TextRowsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
