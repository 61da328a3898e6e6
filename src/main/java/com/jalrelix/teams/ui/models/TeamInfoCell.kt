/*
 * Renders one team's info row in a RecyclerView composite adapter. It fills the arena, coach and
 * championships text, using a localized placeholder for any missing value. Each link button's tap
 * is routed to the supplied click callback with that button's link, which may be null.
 */
package com.jalrelix.teams.ui.models

import android.text.TextUtils
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getContext
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamInfoItemBinding

data class TeamInfoCell(
    override val data: TeamInfoUi,
    override val decoration: ItemDecoration<out Cell<*>>?,
    private val click: (String?) -> Unit
) : ViewBindingCell<TeamInfoUi> {

    /**
     * The diffing identity comes from the team's profile link, rendered as text.
     */
    override val uniqueId: String
        get() = data.data.profileLink.toString()

    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.team_info_item

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or bind and cache it on first use
        val binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamInfoItemBinding?
            ?: TeamInfoItemBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        val noInfo = holder.getContext().getString(R.string.team_no_info)
        val team = data.data
        with(binding) {
            // clubArena is a list joined with a comma and a space, so arenas A and B show "A, B".
            // A null list shows only the placeholder.
            stadium.text = TextUtils.join(", ", team.clubArena ?: listOf(noInfo))
            coach.text = team.coach ?: noInfo
            championships.text = team.championship ?: noInfo
            // Every button passes its own link, possibly null, to the one shared callback, so the
            // caller decides how to open it or how to handle a missing link.
            shopButton.setOnClickListener { click.invoke(team.merchLink) }
            buttonWebsite.setOnClickListener { click.invoke(team.websiteLink) }
            buttonMembership.setOnClickListener { click.invoke(team.membershipLink) }
            facebook.setOnClickListener {
                click.invoke(team.facebook)
            }
            instagram.setOnClickListener {
                click.invoke(team.instagram)
            }
            youtube.setOnClickListener {
                click.invoke(team.youtube)
            }
            twitter.setOnClickListener {
                click.invoke(team.twitter)
            }

            tiktok.setOnClickListener {

            }
        }
    }
}
