/*
 * Shows MenuType entries as radio rows with an icon in a RecyclerView, where only the row at
 * selectedPosition is checked. Rows are diffed with MenuTypeDiffCallback. Each bind attaches a
 * MenuEventListener that holds both the row's holder and the adapter. handleSelection moves
 * selectedPosition and then notifies the old and new rows, so that both rebind and their radio
 * states follow the new value.
 */
package menu

import app.databinding.RadioItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.MenuType

/**
 * A RecyclerView adapter for MenuType items with a single selected position.
 */

class MenuTypeListAdapter(var selectedPosition: Int) :
    ListAdapter<MenuType, RecyclerView.ViewHolder>(MenuTypeDiffCallback()) {

    /**
     * The row is inflated with attachToParent false because RecyclerView attaches the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuTypeViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val task = getItem(position)
        // This cast holds because onCreateViewHolder only ever builds MenuTypeViewHolder
        // instances.
        val taskHolder = holder as MenuTypeViewHolder
        taskHolder.bind(task, position)
    }

    inner class MenuTypeViewHolder(private val binding: RadioItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Delegates straight to handleSelection, passing along the holder, adapter and view it was
         * given.
         */
        fun onSelectClicked(holder: MenuTypeViewHolder, adapter: MenuTypeListAdapter, view: View) {
            handleSelection(holder, adapter, view)
        }

        private fun handleSelection(holder: MenuTypeViewHolder, adapter: MenuTypeListAdapter, view: View) {

            val adapterPosition = holder.bindingAdapterPosition

            // NO_POSITION means the holder is not bound to an adapter position right now, so the
            // click changes nothing.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }

            // Refresh the previously selected row and the newly selected one
            adapter.notifyItemChanged(adapter.selectedPosition)
            // For example, with row 0 selected, a tap on row 2 notifies row 0, sets
            // selectedPosition to 2 and then notifies row 2, so row 0 rebinds unchecked and row 2
            // rebinds checked.
            adapter.selectedPosition = holder.bindingAdapterPosition
            adapter.notifyItemChanged(adapter.selectedPosition)
        }

        fun bind(menuTypeItem: MenuType, position: Int) {

            binding.radioButton.text = binding.root.context.resources.getString(menuTypeItem.stringResId)

            // The checked state is worked out on every bind, so a row only updates when it is
            // notified, which is what handleSelection does.
            binding.radioButton.isChecked = (position == selectedPosition)
            // A new listener is attached on every bind because holders are reused for different
            // positions.
            binding.radioButton.setOnClickListener(
                MenuEventListener(
                    this, this@MenuTypeListAdapter
                )
            )

            // Any MenuType other than Drawer or Wheel falls back to the drawer icon.
            when (menuTypeItem) {
                MenuType.Drawer -> binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.menu_selection_drawer_icon
                    )
                )
                MenuType.Wheel -> binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.menu_selection_wheel_icon
                    )
                )
                else -> binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.menu_selection_drawer_icon
                    )
                )
            }

            // Applies the pending binding changes right away so the row is up to date before it is
            // drawn.
            binding.executePendingBindings()
        }
    }
}
