package glossary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoValueRowBinding
import java.text.DecimalFormat

/** The glossary rows: name and description, the level in lux, dimmed by the item's alpha. */
class GlossaryAdapter : ListAdapter<GlossaryItem, GlossaryAdapter.ViewHolder>(DiffCallback) {

    class ViewHolder(private val binding: TwoValueRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GlossaryItem) {
            val context = binding.root.context
            binding.titleView.text = String.format("%s\n%s", context.getString(item.title), context.getString(item.description))
            binding.valueView.text = String.format("%s lx", DecimalFormat("#,##0.####").format(item.illuminance))
            binding.root.alpha = item.alpha / 255f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TwoValueRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    private object DiffCallback : DiffUtil.ItemCallback<GlossaryItem>() {
        override fun areItemsTheSame(oldItem: GlossaryItem, newItem: GlossaryItem) = oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: GlossaryItem, newItem: GlossaryItem) = oldItem == newItem
    }
}
