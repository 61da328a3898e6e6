/*
 * Draws one ConferenceUI item as a RecyclerView cell. It reuses or creates a view binding for the
 * holder's item view, then sets the logo and the background color from the data. The cell's id
 * comes from the conference name, and its layout is conference_item_cell.
 */
package com.jalrelix.conferences.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.conferences.ui.R
import com.jalrelix.conferences.ui.databinding.ConferenceItemCellBinding
import com.jalrelix.conferences.ui.entity.ConferenceUI
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.load

class ConferenceCell(
    override val data: ConferenceUI,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: ((ClickItem<ConferenceUI>) -> Unit)
) :
    ViewBindingCell<ConferenceUI> {
    /**
     * Taken from conferenceName, so two items with the same name get the same id.
     */
    override val uniqueId: String = data.conferenceName
    override val layoutId = R.layout.conference_item_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A binding already stored in the view's tag is reused; if there is none, the view is
        // bound and passed to setViewBinding.
        val binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as ConferenceItemCellBinding?
            ?: ConferenceItemCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }

        // When logoUrl is non-null, it is loaded with logoResId as the fallback; otherwise
        // logoResId is set directly.
        data.logoUrl?.let {
            binding.logo.load(it, defaultResId = data.logoResId)
        } ?: binding.logo.setImageResource(data.logoResId)
        binding.container.setBackgroundColor(data.backgroundColor)
    }
}
