/*
 * Shows one past meeting of two teams as a rounded RecyclerView row that a click listener can
 * receive as a MatchEntity. onCreateViewHolder rounds the row's corners once per holder, and
 * onBindViewHolder fills the labels, logos and scores from data. Both reach the view through the
 * private bind extension, so inflation and binding share the single HeadToHeadCellBinding stored
 * on the item view.
 */
package com.jalrelix.matchcenter.upcoming.ui.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.upcoming.ui.R
import com.jalrelix.matchcenter.upcoming.ui.databinding.HeadToHeadCellBinding
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.core.extensions.safeFormat
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import java.text.SimpleDateFormat

data class HeadToHeadCell(
    override val data: MatchEntity,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: ((ClickItem<MatchEntity>) -> Unit)?
) : ViewBindingCell<MatchEntity> {

    /**
     * Keyed by match id, so two cells built for the same match count as the same item.
     */
    override val uniqueId = data.id

    override val layoutId: Int = R.layout.head_to_head_cell

    /**
     * Each cell builds its own formatter; the pattern yields a full weekday, two-digit day, short
     * month and four-digit year, such as "Saturday 05 Mar 2022", in whatever locale
     * getDefaultDateFormatter sets.
     */
    private val dateFormatter: SimpleDateFormat = getDefaultDateFormatter("EEEE dd MMM yyyy")

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return super.onCreateViewHolder(inflater, parent, viewType).apply {
            bind {
                // Done at creation rather than on bind, so a recycled holder is not rounded again;
                // 5 dp is converted to pixels with the view's own context.
                this.root.applyRoundCorners(root.context.dpToPx(5f))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.bind {
            type.setText(
                if (data.round is MatchEntity.Round.Number) {
                    R.string.head_to_head_regular_season
                } else {
                    R.string.head_to_head_finals
                }
            )
            date.text = dateFormatter.safeFormat(data.date)
            // A missing team leaves the name null, which a TextView shows as empty text.
            homeTeamName.text = data.homeTeam?.name
            homeTeamLogo.loadTeamLogo(data.homeTeam?.logo)
            // A missing score is shown as "0" instead of a blank.
            homeTeamScore.text = data.homeTeamScore ?: "0"
            awayTeamName.text = data.awayTeam?.name
            awayTeamLogo.loadTeamLogo(data.awayTeam?.logo)
            awayTeamScore.text = data.awayTeamScore ?: "0"
        }
    }

    // Reuses the binding cached in the item view's tag, creating and caching it on first use.
    private fun RecyclerView.ViewHolder.bind(delegate: HeadToHeadCellBinding.() -> Unit) {
        ((this.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as HeadToHeadCellBinding?)
            ?: (HeadToHeadCellBinding.bind(this.itemView).also {
                this.setViewBinding(it)
            })
                ).delegate()
    }
}
