/*
 * Renders one statistics block: a titled card with a team logo, an optional top player photo, a
 * background colour and a nested list of player rows. The nested RecyclerView is set up once when
 * the holder is created, and each bind fills the card and submits data.players to that list. Both
 * steps get the binding through the private bind helper, which takes it from the holder.
 */
package com.jalrelix.statistic.players.ui.cells

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadPlayerPhotoCenterCrop
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.statistic.players.ui.R
import com.jalrelix.statistic.players.ui.databinding.StatisticPlayersCellBinding
import com.jalrelix.statistic.players.ui.entity.StatisticPlayersUI

class StatisticPlayersCell(
    override val data: StatisticPlayersUI,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: ((ClickItem<StatisticPlayersUI>) -> Unit)?
) : ViewBindingCell<StatisticPlayersUI> {

    override val uniqueId: String = data.title

    override val layoutId: Int = R.layout.statistic_players_cell

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The nested list is initialised here, once per holder, so later binds only need to submit
        // new rows.
        val viewHolder = super.onCreateViewHolder(inflater, parent, viewType)
        viewHolder.bind { binding ->
            binding.recyclerView.initRecyclerView()
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.bind { binding ->
            binding.title.text = data.title

            binding.image.loadTeamLogo(
                url = data.image,
                placeholder = R.drawable.statsistic_team_placeholder
            )

            binding.playerImage.loadPlayerPhotoCenterCrop(
                url = data.topPlayerImage,
                placeholder = R.drawable.player_placeholder
            )

            // The top player photo is never shown when conferences are enabled
            binding.playerImage.isGone =
                binding.title.resources.getBoolean(R.bool.is_conferences_enabled) || !data.isPlayerVisible

            // A null colour falls back to black, so a reused holder never keeps the previous
            // block's colour.
            binding.background.setBackgroundColor(data.color ?: Color.BLACK)

            // The player cells are submitted to the nested list on every bind, including rebinds
            // that come with the change payload below.
            binding.recyclerView.submitAdapterData(
                cells = data.players,
                fixScroll = false
            )
        }
    }

    // Reuses or creates the view binding stored on the holder and passes it to the delegate
    private fun RecyclerView.ViewHolder.bind(delegate: (StatisticPlayersCellBinding) -> Unit) {
        delegate(getViewBinding(StatisticPlayersCellBinding::bind))
    }

    /**
     * Returns the same non-null payload for every change, whatever newItem holds.
     */
    override fun getChangePayload(newItem: Cell<*>): Any = "RECYCLER_VIEW"
}
