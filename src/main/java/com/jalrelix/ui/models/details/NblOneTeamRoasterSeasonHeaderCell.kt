/*
 * Cell for a season header row that writes its index and year into the bound layout's two text
 * views.
 */
package com.jalrelix.ui.models.details

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams_one.ui.R
import com.jalrelix.teams_one.ui.databinding.TeamsOneRoasterSeasonStatHeaderBinding

class NblOneTeamRoasterSeasonHeaderCell(
        override val data: NblOneTeamRoasterSeasonHeaderUi,
        override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<NblOneTeamRoasterSeasonHeaderUi> {

    override val layoutId: Int = R.layout.teams_one_roaster_season_stat_header

    /**
     * The id is the data's index, so two headers with the same index get equal ids, e.g. both "1".
     */
    override val uniqueId: String = data.index

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding cached in the view tag is reused; otherwise it is bound once and stored via
        // setViewBinding.
        with(holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamsOneRoasterSeasonStatHeaderBinding?
            ?: TeamsOneRoasterSeasonStatHeaderBinding.bind(holder.itemView).also {
            holder.setViewBinding(it) }) {

            index.text = data.index
            // A null year is passed straight to the date text view.
            date.text = data.year
        }

    }
}
