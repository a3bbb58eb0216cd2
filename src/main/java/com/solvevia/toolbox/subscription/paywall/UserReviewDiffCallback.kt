package com.solvevia.toolbox.subscription.paywall

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback for review items
 */

internal class UserReviewDiffCallback : DiffUtil.ItemCallback<UserReview>(){

    /**
     * Two reviews with the same timestamp are treated as one item.
     */
    override fun areItemsTheSame(oldItem: UserReview, newItem: UserReview): Boolean {
        return oldItem.reviewDateMillis == newItem.reviewDateMillis // Date (as Long) used as unique ID
    }

    /**
     * Data class equality covers all five fields, so any change triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: UserReview, newItem: UserReview): Boolean {
        return oldItem == newItem // this compares every value with equal in the data class
    }
}
