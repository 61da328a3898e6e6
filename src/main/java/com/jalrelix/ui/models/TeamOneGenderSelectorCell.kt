/*
 * Binds the header row that holds the gender selector view. It reuses the view binding cached in a
 * tag on the item view, or creates and caches one on the first bind. Then it hands the selector
 * the callback held in TeamOneGenderSelectorUi.
 */
package com.jalrelix.ui.models

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams_one.ui.R
import com.jalrelix.teams_one.ui.databinding.TeamsOneHeaderGenderSelectorItemBinding

data class TeamOneGenderSelectorCell(
    override val data: TeamOneGenderSelectorUi,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<TeamOneGenderSelectorUi> {

    override val layoutId: Int = R.layout.teams_one_header_gender_selector_item

    /**
     * The id is the layout resource id as text, so every instance has the same id.
     */
    override val uniqueId: String = R.layout.teams_one_header_gender_selector_item.toString()

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding =
            (holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamsOneHeaderGenderSelectorItemBinding?)
                ?: run {
                    val binding = TeamsOneHeaderGenderSelectorItemBinding.bind(holder.itemView)
                    holder.setViewBinding(binding)
                    binding
                }

        // The listener, which may be null, is assigned again on every bind.
        binding.selectorView.checkedClickListener = data.checkedClickListener
    }
}
