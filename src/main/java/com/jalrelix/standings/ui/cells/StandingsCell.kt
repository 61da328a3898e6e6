/*
 * Binds one team's statistics row in a RecyclerView, reusing a StandingsCellBinding cached in the
 * item view's tag through the private bind helper. onCreateViewHolder runs once per holder: it
 * rounds the betting label and installs its click handler. onBindViewHolder then runs for each
 * binding to fill the text columns, set the betting label's visibility and tint the row for a
 * favourite team.
 */
package com.jalrelix.standings.ui.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getCompositeAdapterItem
import com.jalrelix.compositeadapter.utils.context
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.standings.ui.R
import com.jalrelix.standings.ui.databinding.StandingsCellBinding
import com.jalrelix.standings.ui.models.StandingsUI
import com.jalrelix.compositeadapter.R as CompositeAdapterR

/**
 * As a data class, equality compares both data and decoration.
 */
data class StandingsCell(
    override val data: StandingsUI,
    override val decoration: ItemDecoration<out Cell<*>>?,
) : ViewBindingCell<StandingsUI> {

    override val layoutId: Int = R.layout.standings_cell

    /**
     * Keyed by teamId, the same key StandingsTeamCell uses for the same team.
     */
    override val uniqueId: String = data.teamId

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        super.onCreateViewHolder(inflater, parent, viewType).also { holder ->
            holder.bind { binding ->
                binding.betting.applyRoundCorners(binding.betting.context.dpToPx(4f))
                // The handler is installed only once per holder, which may later be bound to other
                // cells, so it does not use this instance's data.
                binding.betting.setOnClickListener {
                    // Instead it fetches the cell currently attached to the item view when the
                    // click happens.
                    val item = holder.itemView.getCompositeAdapterItem<StandingsCell>()
                    val bettings = item.data.betting

                    // With no betting data, a click does nothing.
                    bettings?.let { item.data.onBettingClickListener.invoke(it) }
                }
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = holder.bind { binding ->
        val context = holder.context

        // The accent colour is used only when the team is a favourite and has one; for example, a
        // favourite with a null accentColor gets the transparent colour.
        @ColorInt val backgroundColor =
            if (data.isFavorite && data.accentColor != null) data.accentColor!! else ContextCompat.getColor(
                context,
                R.color.nbl_transparent,
            )

        // The text becomes null when betting or its winPrice is null.
        binding.betting.text = data.betting?.winPrice?.let { context.getString(R.string.standings_win_price, it) }
        // When betting is shown but absent, the label is INVISIBLE and keeps its layout space.
        // When showBetting is false, the label is GONE and frees that space. Setting isInvisible
        // to false also restores a label that a reused holder left GONE.
        if (data.showBetting) {
            binding.betting.isInvisible = data.betting == null
        } else {
            binding.betting.isGone = true
        }

        binding.played.text = data.played
        binding.percentageWon.text = data.percentageWon
        binding.won.text = data.matchesWon
        binding.lost.text = data.matchesLost
        binding.pointsFor.text = data.pointsFor
        binding.pointsAgainst.text = data.pointsAgainst
        binding.percentage.text = data.percentage
        binding.last3.text = data.last3
        binding.streak.text = data.streak
        binding.homeWins.text = data.homeWins
        binding.homeLosses.text = data.homeLosses
        binding.awayWins.text = data.awayWins
        binding.awayLosses.text = data.awayLosses

        binding.container.setBackgroundColor(backgroundColor)
        // Uses the same condition as the background, so the selected state and the tint always
        // match.
        binding.container.isSelected = data.isFavorite && data.accentColor != null
    }

    // Reuses the binding cached in the item view's tag, or creates and caches a new one.
    private inline fun RecyclerView.ViewHolder.bind(delegate: (StandingsCellBinding) -> Unit) {
        val binding = itemView.getTag(CompositeAdapterR.id.composite_adapter_viewbinding_tag) as StandingsCellBinding?
            ?: StandingsCellBinding.bind(itemView)
                .also { setViewBinding(it) }
        delegate.invoke(binding)
    }
}
