/*
 * Binds PlanOption items to value cards and marks one row as selected by its index,
 * selectedPosition, which the caller sets first. A card shows a period title chosen from the
 * package type, the description as subtitle and the product's formatted price. A tap moves the
 * selection by redrawing the old and new rows, then passes the plan's package to the listener
 * given to setOnPackageClickListener. Lists are diffed by package identifier, so a new list with
 * the same packages updates rows in place.
 */
package plans

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ValueCardBinding
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.solvevia.toolbox.R

/**
 * The paywall's plans, one selected; a tap selects a plan and reports its package.
 */
class PlanOptionsAdapter(var selectedPosition: Int) :
    ListAdapter<PlanOption, PlanOptionsAdapter.PlanOptionViewHolder>(PlanOptionDiffCallback()) {

    interface OnPackageClickListener {
        fun onClickPackage(subPackage: Package)
    }

    private var packageClickListener: OnPackageClickListener? = null

    fun setOnPackageClickListener(listener: OnPackageClickListener) {
        packageClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanOptionViewHolder =
        PlanOptionViewHolder(ValueCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PlanOptionViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    inner class PlanOptionViewHolder(private val binding: ValueCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(planOption: PlanOption, position: Int) {
            val context = binding.root.context
            // ANNUAL and MONTHLY get their own titles; every other package type falls to the
            // weekly one.
            binding.titleText.text = context.getString(
                when (planOption.subPackage.packageType) {
                    PackageType.ANNUAL -> R.string.annual
                    PackageType.MONTHLY -> R.string.monthly
                    else -> R.string.weekly
                }
            )
            binding.subtitleText.text = planOption.description
            binding.valueText.text = planOption.subPackage.product.price.formatted
            binding.root.isSelected = (position == selectedPosition)
            binding.root.setOnClickListener {
                // The position is read at tap time rather than taken from bind, since rows can
                // move without rebinding; NO_POSITION means the row is leaving the list.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // With row 0 selected and row 2 tapped, row 0 rebinds unselected, then row 2
                // rebinds selected.
                notifyItemChanged(selectedPosition)
                selectedPosition = bindingAdapterPosition
                notifyItemChanged(selectedPosition)
                packageClickListener?.onClickPackage(planOption.subPackage)
            }
            binding.executePendingBindings()
        }
    }

    private class PlanOptionDiffCallback : DiffUtil.ItemCallback<PlanOption>() {
        override fun areItemsTheSame(oldItem: PlanOption, newItem: PlanOption) =
            oldItem.subPackage.identifier == newItem.subPackage.identifier

        override fun areContentsTheSame(oldItem: PlanOption, newItem: PlanOption) = oldItem == newItem
    }
}
