/*
 * Cell for a header row that sets its logo image from a TeamsOneHeaderUi; its id comes from the
 * layout, so equal-layout instances share one id.
 */
package com.jalrelix.ui.models

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams_one.ui.R
import com.jalrelix.teams_one.ui.databinding.TeamsOneFavoriteHeaderItemBinding

data class TeamsOneFavoriteHeaderCell(
    override val data: TeamsOneHeaderUi,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<TeamsOneHeaderUi> {

    override val layoutId: Int = R.layout.teams_one_favorite_header_item

    override val uniqueId: String = layoutId.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding is read from the view's tag; only on the first bind is it created and stored
        // with setViewBinding, so later binds of the same view reuse it.
        with(holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamsOneFavoriteHeaderItemBinding?
            ?: TeamsOneFavoriteHeaderItemBinding.bind(holder.itemView).also {
            holder.setViewBinding(it) }) {

            // With a null logo no image is set, so the view keeps whatever image it already shows.
            if (data.logo != null) {
                logo.setImageResource(data.logo)
            }
        }

    }
}
