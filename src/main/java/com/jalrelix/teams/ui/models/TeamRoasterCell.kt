/*
 * Binds one roster player to its list row. The photo is loaded fit-center with a placeholder
 * drawable, the role text comes from a string resource id, and the name is shown as given. The
 * click listener is held to satisfy the cell interface, but onBindViewHolder attaches no click
 * handler itself.
 */
package com.jalrelix.teams.ui.models

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getContext
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadPlayerPhotoFitCenter
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamRoasterItemBinding

data class TeamRoasterCell(
    override val data: TeamRoasterUi,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: (ClickItem<TeamRoasterUi>) -> Unit
) : ViewBindingCell<TeamRoasterUi> {

    /**
     * Kotlin's nullable toString turns a null id into the text "null".
     */
    override val uniqueId: String
        get() = data.id.toString()

    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.team_roaster_item

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or bind and cache it on first use
        val binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamRoasterItemBinding?
            ?: TeamRoasterItemBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        binding.playerPhoto.loadPlayerPhotoFitCenter(
            data.photo,
            R.drawable.player_placeholder
        )
        // roleRes must be a valid string resource id, or getString throws.
        binding.playerRole.text = holder.getContext().getString(data.roleRes)
        binding.playerName.text = data.name

    }
}
