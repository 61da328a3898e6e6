/*
 * Renders a match score card: the two team logos above a horizontal list of per-period score
 * cells. View setup that never changes happens once, when the holder is created. That setup is
 * rounded corners, the layout manager and nested scrolling turned off. Each bind then only reloads
 * the logos and submits data.cells to the inner list. Both steps share one view binding cached on
 * the item view's tag.
 */
package com.jalrelix.matchcenter.summary.ui.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.summary.ui.R
import com.jalrelix.matchcenter.summary.ui.databinding.MatchScoresCellBinding
import com.jalrelix.matchcenter.summary.ui.entity.MatchScoresUI
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData

data class MatchScoresCell(
    override val data: MatchScoresUI,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<MatchScoresUI> {

    /**
     * Constant, so every instance reports the same id whatever its data.
     */
    override val uniqueId: String = "MatchScoresCell"

    override val layoutId: Int = R.layout.match_scores_cell

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = super.onCreateViewHolder(inflater, parent, viewType).also { holder ->
        holder.bind {
            // 5 dp corner radius, converted to pixels for this view's density.
            it.root.applyRoundCorners(it.root.context.dpToPx(5f))
            it.recyclerView.initRecyclerView(layoutManager = PeriodsLayoutManager(it.recyclerView.context))
            // The inner list lives inside the outer scrolling list, so it is kept out of nested
            // scrolling.
            it.recyclerView.isNestedScrollingEnabled = false
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.bind {
            // The team may be null, and then a null logo is passed straight to loadTeamLogo.
            it.homeTeamLogo.loadTeamLogo(data.homeTeam?.logo)
            it.awayTeamLogo.loadTeamLogo(data.awayTeam?.logo)

            // Replaces the inner list's items with the period cells on every bind.
            it.recyclerView.submitAdapterData(data.cells)
        }
    }

    /**
     * Reuses the binding cached under the composite adapter's tag. The first call binds the
     * existing item views and stores the result, so later calls skip that lookup.
     */
    private inline fun RecyclerView.ViewHolder.bind(delegate: (MatchScoresCellBinding) -> Unit) {
        val binding = itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
            ?: MatchScoresCellBinding.bind(itemView).also { binding -> setViewBinding(binding) }
        // The cast holds as long as only this layout's binding is ever cached on this holder.
        delegate(binding as MatchScoresCellBinding)
    }

    /**
     * Horizontal layout manager that gives every child one fifth of its own content width. This
     * applies whichever of the three paths creates the child's layout params.
     */
    private class PeriodsLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
        override fun generateDefaultLayoutParams(): LayoutParams {
            return super.generateDefaultLayoutParams().scale()
        }

        override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams {
            return super.generateLayoutParams(lp).scale()
        }

        override fun generateLayoutParams(c: Context, attrs: AttributeSet): LayoutParams {
            return super.generateLayoutParams(c, attrs).scale()
        }

        // Sizes each child from the layout manager's own content width
        private fun LayoutParams.scale(): LayoutParams {
            // Uses the width at the moment the params are generated. For example, width 500 with
            // 10 px padding on each side gives (500 - 20) / 5 = 96 px.
            width = calculateChildWidth(this@PeriodsLayoutManager.width - paddingStart - paddingEnd)
            return this
        }

        companion object {
            fun calculateChildWidth(parentWidth: Int): Int {
                // Integer division drops the remainder. For example, 483 / 5 = 96, which leaves 3
                // px of the content width unused.
                return parentWidth / 5
            }
        }
    }
}
