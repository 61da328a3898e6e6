/*
 * Renders a section header whose title comes from the string resource of its Type, FAVORITE or
 * OTHER. The binding is read from the item view's tag, or it is created and stored there on the
 * first bind.
 */
package com.jalrelix.teams.ui.models

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getContext
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamsHeaderItemBinding

data class TeamsHeaderCell(
    override val data: Type,
    override val decoration: ItemDecoration<out Cell<*>>?,
) : ViewBindingCell<TeamsHeaderCell.Type> {

    override val layoutId: Int = R.layout.teams_header_item

    /**
     * The enum name serves as the id, so there are only two distinct header ids, one per Type.
     */
    override val uniqueId: String = data.name

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it
        val binding = holder.itemView
            .getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamsHeaderItemBinding?
            ?: TeamsHeaderItemBinding
                .bind(holder.itemView)
                .also { holder.setViewBinding(it) }

        // Resolved through the holder's context at bind time, not stored in the cell.
        binding.title.text = holder.getContext().getString(data.titleTextRes)
    }

    enum class Type(@StringRes val titleTextRes: Int) {
        FAVORITE(R.string.teams_favourite_header),
        OTHER(R.string.teams_nbl_teams)
    }
}
