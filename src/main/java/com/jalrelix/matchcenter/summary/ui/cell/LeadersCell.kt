/*
 * Renders one leaders category as a list cell with up to two player panels, each showing photo,
 * name, team, value and a short stat label. onCreateViewHolder runs once per holder to set panel
 * padding and click listeners, and onBindViewHolder refills both panels from the current data.
 * Both go through bind, so they share one cached LeadersCellBinding. Click handlers read the cell
 * attached to the item view at click time, so a recycled holder reports the leader it currently
 * shows.
 */
package com.jalrelix.matchcenter.summary.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePaddingRelative
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getCompositeAdapterItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeaderEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeadersEntity
import com.jalrelix.matchcenter.summary.ui.R
import com.jalrelix.matchcenter.summary.ui.databinding.LeaderViewBinding
import com.jalrelix.matchcenter.summary.ui.databinding.LeadersCellBinding
import com.jalrelix.matchcenter.summary.ui.entity.LeadersUI
import com.jalrelix.nbl.core.extensions.addText
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadPlayerPhotoFitCenter

data class LeadersCell(
    override val data: LeadersUI,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<LeadersUI> {

    /**
     * The id comes only from the category type, so two cells with the same type get the same
     * uniqueId.
     */
    override val uniqueId: String = data.leaders.type.name

    override val layoutId: Int = R.layout.leaders_cell

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = super.onCreateViewHolder(inflater, parent, viewType).also { holder ->
        holder.bind { binding ->

            val paddingStart = inflater.context.dpToPx(28f).toInt()
            // Converted from dp at creation, so the padding follows screen density; for example
            // 28dp at density 2.0 gives 56px.
            val paddingEnd = inflater.context.dpToPx(46f).toInt()
            // Each lambda picks one of the two leaders and does nothing when that slot is null.
            setupLeaderView(holder, binding.first, paddingStart, paddingEnd) { leadersUI ->
                leadersUI.leaders.first?.let { first ->
                    leadersUI.onLeaderClicked(first)
                }
            }

            setupLeaderView(holder, binding.second, paddingStart, paddingEnd) { leadersUI ->
                leadersUI.leaders.second?.let { second ->
                    leadersUI.onLeaderClicked(second)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both panels are rebound every time, so a panel that is empty for this data is hidden
        // even if it showed a leader before.
        holder.bind { binding ->
            bindLeaderView(binding.first, data.leaders.first, data.leaders.type)
            bindLeaderView(binding.second, data.leaders.second, data.leaders.type)
        }
    }

    private fun bindLeaderView(viewBinding: LeaderViewBinding, leader: LeaderEntity?, leadersType: LeadersEntity.Type) {
        // INVISIBLE rather than GONE keeps the empty panel's space, so the other panel stays where
        // it is.
        viewBinding.root.visibility = if (leader == null) View.INVISIBLE else View.VISIBLE
        if (leader == null) return

        viewBinding.photo.loadPlayerPhotoFitCenter(leader.photo, R.drawable.player_placeholder)

        viewBinding.name.text = StringBuilder().apply {
            // The initial is the first character plus a dot, so "John" gives "J."; a null or empty
            // firstName passes null.
            addText(leader.firstName?.firstOrNull()?.let { "$it." })
            addText(leader.familyName, " ")
            addText(leader.position, " - ")
        }
        viewBinding.team.text = leader.teamName
        viewBinding.value.text = leader.value
        viewBinding.type.setText(
            when (leadersType) {
                LeadersEntity.Type.POINTS -> R.string.game_leaders_points_short
                LeadersEntity.Type.REBOUNDS -> R.string.game_leaders_rebounds_short
                LeadersEntity.Type.ASSISTS -> R.string.game_leaders_assists_short
            }
        )
    }

    private fun setupLeaderView(
        holder: RecyclerView.ViewHolder,
        viewBinding: LeaderViewBinding,
        paddingStart: Int,
        paddingEnd: Int,
        onClicked: (LeadersUI) -> Unit
    ) {
        // Only start and end are replaced; top and bottom keep their current values, and relative
        // padding swaps sides in right-to-left layouts.
        viewBinding.root.updatePaddingRelative(paddingStart, viewBinding.root.paddingTop, paddingEnd, viewBinding.root.paddingBottom)
        viewBinding.root.setOnClickListener {
            (holder.itemView.getCompositeAdapterItem() as LeadersCell).data.also { leadersUI ->
                onClicked(leadersUI)
            }
        }
    }

    // Reuses the binding cached in the item view's tag, creating and caching it on first use
    private fun RecyclerView.ViewHolder.bind(block: (LeadersCellBinding) -> Unit) {
        val tag = itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            LeadersCellBinding.bind(itemView).also { setViewBinding(it) }
        } else {
            // The tag is assumed to hold a LeadersCellBinding; a binding of another type would
            // fail this cast.
            tag as LeadersCellBinding
        }
        block(binding)
    }
}
