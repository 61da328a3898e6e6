/*
 * Shows one team in the list: its name, favourite state and logo. The cell is identified by the
 * team id, not by its position. On every bind it sets up the favourite button again, so a recycled
 * row calls the current item's callback.
 */
package com.jalrelix.teams.ui.models

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamsItemBinding
import com.jalrelix.compositeadapter.R as CompositeAdapterR

data class TeamCell(
    override val data: TeamUiItem,
    override val decoration: ItemDecoration<out Cell<*>>? = null,
    override val onClickListener: ((ClickItem<TeamUiItem>) -> Unit)?,
) : ViewBindingCell<TeamUiItem> {

    override val uniqueId: String
        get() = data.team.id

    override val layoutId: Int
        get() = R.layout.teams_item

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it
        val viewBinding = holder.itemView.getTag(CompositeAdapterR.id.composite_adapter_viewbinding_tag) as TeamsItemBinding?
            ?: TeamsItemBinding
                .bind(holder.itemView)
                .apply(holder::setViewBinding)

        with(viewBinding) {
            title.text = data.team.name
            val isFavorite = data.isFavorite
            favoriteButton.apply {
                // The selected state shows whether the team is a favourite and is set on each
                // bind, so a recycled row does not keep a stale highlight.
                isSelected = isFavorite
                setOnClickListener {
                    // Passes the wrapped FavoriteTeamEntity, the type the favourite callback from
                    // mapToItem takes.
                    data.onFavoriteClickListener.invoke(data.data)
                }
            }
            icon.loadTeamLogo(data.team.logo)
        }
    }
}
