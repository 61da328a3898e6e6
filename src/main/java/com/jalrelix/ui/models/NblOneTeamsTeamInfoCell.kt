/*
 * Fills a team info row in a RecyclerView from the TeamInfoUi wrapped in data. Each bind first
 * reuses the view binding cached in a tag on the item view. If none is cached, it creates one and
 * caches it. Then it writes the stadium, coach and championships text, falling back to a localized
 * placeholder. Taps on the shop and social buttons pass the matching link, which may be null, to
 * the click callback.
 */
package com.jalrelix.ui.models

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.context
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams.ui.models.TeamInfoUi
import com.jalrelix.teams_one.ui.R
import com.jalrelix.teams_one.ui.databinding.TeamsOneTeamInfoItemBinding

internal data class NblOneTeamsTeamInfoCell(
    override val data: TeamInfoUi,
    override val decoration: ItemDecoration<out Cell<*>>?,
    private val click: (String?) -> Unit
) : ViewBindingCell<TeamInfoUi> {

    override val layoutId: Int
        get() = R.layout.teams_one_team_info_item

    /**
     * The id comes from the profile link, so two rows with the same link count as the same item.
     */
    override val uniqueId: String
        get() = data.data.profileLink.toString()

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is done only once per item view, so a recycled view reuses the cached binding.
        val binding =
            (holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamsOneTeamInfoItemBinding?)
                ?: run {
                    val binding = TeamsOneTeamInfoItemBinding.bind(holder.itemView)
                    holder.setViewBinding(binding)
                    binding
                }

        // The placeholder is read from the holder's context each time, so it follows the current
        // locale.
        val noInfo = holder.context.getString(R.string.team_no_info)
        val data = data.data

        // A null arena list shows the placeholder alone, while ["A", "B"] shows "A, B".
        binding.stadium.text = TextUtils.join(", ", data.clubArena ?: listOf(noInfo))
        binding.coach.text = data.coach ?: noInfo
        binding.championships.text = data.championship ?: noInfo

        binding.shopButton.setOnClickListener { click(data.websiteLink) }
        binding.facebook.setOnClickListener { click(data.facebook) }
        binding.instagram.setOnClickListener { click(data.instagram) }
        binding.youtube.setOnClickListener { click(data.youtube) }
        binding.twitter.setOnClickListener { click(data.twitter) }
        binding.tiktok.setOnClickListener { }
    }
}
