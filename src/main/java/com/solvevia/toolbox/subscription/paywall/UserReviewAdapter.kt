/*
 * Shows UserReview items in a RecyclerView, diffing submitted lists via UserReviewDiffCallback;
 * each row inflates StatsPanelBinding and bind fills in device, review age and text.
 */
package com.solvevia.toolbox.subscription.paywall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatsPanelBinding
import app.ui.strings.UiStrings
import java.text.DateFormat
import java.util.Date

/**
 * Adaptor for the RecyclerView
 */

class UserReviewAdapter() : ListAdapter<UserReview, RecyclerView.ViewHolder>(UserReviewDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserReviewViewHolder(StatsPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Cast holds since onCreateViewHolder only creates this type.
        holder as UserReviewViewHolder
        holder.bind(getItem(position))
    }

    /**
     * Holds the binding of one review row and fills it from a [UserReview].
     */
    inner class UserReviewViewHolder(private val binding: StatsPanelBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UserReview) {

            binding.valueThree.text = item.device

            // Truncates elapsed milliseconds to whole days, so 3.5 days gives 3; a null
            // reviewDateMillis makes !! throw.
            var timeDiffInMin = (Date().time - item.reviewDateMillis!!)/1000/60/60/24

            // Under seven days shows a count, e.g. 0 days ago for today; otherwise a short
            // default-locale date.
            if (timeDiffInMin<7){
                binding.valueOne.text = "%d days ago".format(timeDiffInMin)
            } else {
                val convertedDate = Date(item.reviewDateMillis!!)
                val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
                binding.valueOne.text = UiStrings.formatSpecifier.format(dateFormat.format(convertedDate))
            }

            binding.valueTwo.text = item.reviewText

            // Applies bound values now so the row is measured with its new content.
            binding.executePendingBindings()
        }
    }

}
