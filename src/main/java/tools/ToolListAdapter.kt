/*
 * Shows each tool as a radio row; selectedPosition, read by every bind and moved by clicks,
 * decides which row is checked. A click repaints both the old row and the new one, so each rebinds
 * from the new position.
 */
package tools

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioRowBinding
import com.solvevia.toolbox.utilities.ToolListItem

/**
 * A RecyclerView adapter for the tools, with one selected position, for the first tool the
 * onboarding opens.
 */
class ToolListAdapter(var selectedPosition: Int) :
    ListAdapter<ToolListItem, ToolListAdapter.ToolViewHolder>(ToolDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder =
        ToolViewHolder(RadioRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    inner class ToolViewHolder(private val binding: RadioRowBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(tool: ToolListItem, position: Int) {
            binding.radioButton.text = binding.root.context.getString(tool.stringResId)
            binding.radioButton.isChecked = (position == selectedPosition)
            binding.radioButton.setOnClickListener {
                // A row that is being removed or is not yet laid out has no adapter position, so
                // its click is ignored.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The old row is refreshed before the position moves, so it loses its check.
                notifyItemChanged(selectedPosition)
                selectedPosition = bindingAdapterPosition
                notifyItemChanged(selectedPosition)
            }
            // Applies the bindings now rather than on the next frame, so recycled rows never show
            // a stale label or check.
            binding.executePendingBindings()
        }
    }

    private class ToolDiffCallback : DiffUtil.ItemCallback<ToolListItem>() {
        /**
         * Both checks use equality, so an item whose fields change is treated as a different item,
         * not as changed content.
         */
        override fun areItemsTheSame(oldItem: ToolListItem, newItem: ToolListItem) = oldItem == newItem

        override fun areContentsTheSame(oldItem: ToolListItem, newItem: ToolListItem) = oldItem == newItem
    }
}
