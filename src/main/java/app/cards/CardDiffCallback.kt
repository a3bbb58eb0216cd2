/*
 * Tells ListAdapter how to diff card lists. Two cards count as the same item only when all six
 * fields are equal under data class equality. Their contents are then compared by package name
 * alone, and two null names count as equal.
 */
package app.cards

import androidx.recyclerview.widget.DiffUtil

internal class CardDiffCallback : DiffUtil.ItemCallback<AppCard>() {

    override fun areItemsTheSame(oldItem: AppCard, newItem: AppCard): Boolean {
        return oldItem.isSameCard(newItem)
    }

    override fun areContentsTheSame(oldItem: AppCard, newItem: AppCard): Boolean {
        return oldItem.hasSamePackageName(newItem)
    }

    private fun AppCard.isSameCard(other: AppCard): Boolean {
        return this == other
    }

    private fun AppCard.hasSamePackageName(other: AppCard): Boolean {
        return this.packageName == other.packageName
    }

}
