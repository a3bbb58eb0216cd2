/*
 * Shows lap records in a list, with one row per lap. Each row has a numbered label and a formatted
 * lap time, and fastest and slowest laps get their own colours. The list differ is given
 * LapDiffCallback, so updates passed to submitList redraw only the rows that changed.
 */
package stopwatch.laps

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoTextBinding
import com.solvevia.toolbox.R
import java.util.concurrent.TimeUnit

class LapListAdapter : ListAdapter<LapRecord, LapListAdapter.LapViewHolder>(LapDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LapViewHolder {
        val binding = TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LapViewHolder(binding)
    }

    /**
     * The position is passed along because the row label is built from it.
     */
    override fun onBindViewHolder(holder: LapViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    inner class LapViewHolder(private val binding: TwoTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(lapInfo: LapRecord, position: Int) {
            // The lap number comes from the adapter position, not from the LapRecord: the laps are
            // listed first to last, lap 1 at position 0.
            binding.firstText.text = String.format("%s %d", itemView.context.getString(R.string.lap_divider), position + 1)
            // Minutes are never wrapped, so hours show as extra minutes. For example, 83456 ms
            // gives minutes 1, seconds 83 % 60 = 23 and hundredths 8345 % 100 = 45, which shows as
            // "01:23.45".
            binding.secondText.text = String.format("%02d:%02d.%02d",
                TimeUnit.MILLISECONDS.toMinutes(lapInfo.time),
                TimeUnit.MILLISECONDS.toSeconds(lapInfo.time) % 60,
                (TimeUnit.MILLISECONDS.toMillis(lapInfo.time) / 10) % 100
            )

            // isFastest is checked first, so a record flagged both fastest and slowest is shown in
            // teal.
            if(lapInfo.isFastest) {
                binding.firstText.setTextColor(ContextCompat.getColor(itemView.context, R.color.teal_200))
                binding.secondText.setTextColor(ContextCompat.getColor(itemView.context, R.color.teal_200))
            } else if(lapInfo.isSlowest) {
                binding.firstText.setTextColor(ContextCompat.getColor(itemView.context, R.color.coral))
                binding.secondText.setTextColor(ContextCompat.getColor(itemView.context, R.color.coral))
            } else {
                // Rows are recycled, so the white branch resets any colour left over from an
                // earlier binding.
                binding.firstText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                binding.secondText.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            }

            // Applies pending binding changes now instead of on a later frame.
            binding.executePendingBindings()
        }
    }
}
