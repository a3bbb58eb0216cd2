/*
 * Tells DiffUtil how to compare MenuType entries in a list.
 */
package menu

import androidx.recyclerview.widget.DiffUtil
import com.solvevia.toolbox.utilities.MenuType

internal class MenuTypeDiffCallback : DiffUtil.ItemCallback<MenuType>() {

    override fun areItemsTheSame(oldItem: MenuType, newItem: MenuType): Boolean {
        // Two entries count as the same item when their string resource ids match, even if other
        // fields differ.
        return oldItem.stringResId == newItem.stringResId
    }

    override fun areContentsTheSame(oldItem: MenuType, newItem: MenuType): Boolean {
        return oldItem == newItem
    }
}
