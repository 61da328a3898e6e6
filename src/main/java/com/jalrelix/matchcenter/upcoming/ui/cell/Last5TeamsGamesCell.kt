/*
 * Renders a list cell that compares the home and away teams' last five results, with a logo and
 * five text slots per team. The holder is built by the inherited path and given rounded corners
 * once. Each bind fetches the item view's binding through the local extension and fills both team
 * sections with the same helper. A null team passes null down, so its five slots show the none
 * text and the logo loader gets null.
 */
package com.jalrelix.matchcenter.upcoming.ui.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.matchcenter.upcoming.core.entity.Last5TeamGamesEntity
import com.jalrelix.matchcenter.upcoming.core.entity.Last5TeamsGamesEntity
import com.jalrelix.matchcenter.upcoming.ui.R
import com.jalrelix.matchcenter.upcoming.ui.databinding.Last5TeamGamesViewBinding
import com.jalrelix.matchcenter.upcoming.ui.databinding.Last5TeamsGamesCellBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadTeamLogo

data class Last5TeamsGamesCell(
    override val data: Last5TeamsGamesEntity,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<Last5TeamsGamesEntity> {
    /**
     * This is a constant, so every instance has the same id whatever its data holds.
     */
    override val uniqueId: String = "Last5TeamsGamesCell"
    override val layoutId: Int = R.layout.last_5_teams_games_cell

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return super.onCreateViewHolder(inflater, parent, viewType).apply {
            bind {
                // This runs at creation, so each view is rounded once rather than on every rebind;
                // 5dp is converted to pixels for the device.
                root.applyRoundCorners(root.context.dpToPx(5f))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.bind {
            bindTeamGames(homeTeamGames, data.homeTeam)
            bindTeamGames(awayTeamGames, data.awayTeam)
        }
    }

    private fun bindTeamGames(binding: Last5TeamGamesViewBinding, teamGames: Last5TeamGamesEntity?) {
        binding.run {
            teamLogo.loadTeamLogo(teamGames?.team?.logo)
            bindGame(game0, teamGames?.game0)
            bindGame(game1, teamGames?.game1)
            bindGame(game2, teamGames?.game2)
            bindGame(game3, teamGames?.game3)
            bindGame(game4, teamGames?.game4)
        }
    }

    private fun bindGame(view: TextView, game: Boolean?) {
        view.run {
            // Only a win marks the view selected; a loss and null both clear it, which also resets
            // a recycled view.
            isSelected = game == true
            setText(
                when (game) {
                    true -> R.string.last_5_games_win
                    false -> R.string.last_5_games_loss
                    null -> R.string.last_5_games_none
                }
            )
        }
    }

    // Reuses the binding cached on the item view, creating and caching it on first use
    private fun RecyclerView.ViewHolder.bind(delegate: Last5TeamsGamesCellBinding.() -> Unit) {
        val binding: Last5TeamsGamesCellBinding = getViewBinding(Last5TeamsGamesCellBinding::bind)
        delegate(binding)
    }
}
