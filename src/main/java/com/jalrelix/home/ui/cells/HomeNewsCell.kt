/*
 * Binds one news media item into a recycler row: category and title text, a center-cropped image
 * with rounded corners and a placeholder, and a play button shown only when the item enables it.
 * The item's id becomes the cell's uniqueId, and its binding is reused from a tag on the item
 * view.
 */
package com.jalrelix.home.ui.cells

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getContext
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.home.ui.R
import com.jalrelix.home.ui.databinding.HomeNewsCellBinding
import com.jalrelix.home.ui.entity.HomeMediaUI
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.centerCrop

class HomeNewsCell(
    override val data: HomeMediaUI,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: (ClickItem<HomeMediaUI>) -> Unit,
) : ViewBindingCell<HomeMediaUI> {

    /**
     * Taken from the data id, so two items with the same id report the same uniqueId.
     */
    override val uniqueId: String = data.id

    override val layoutId: Int = R.layout.home_news_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding is cached on the item view so it is only created once per holder
        val binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as HomeNewsCellBinding?
            ?: HomeNewsCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        binding.apply {
            category.text = data.category
            title.text = data.title
            // The 8dp corner radius is converted to pixels for the holder's screen density, then
            // truncated to an Int.
            image.centerCrop(data.backgroundImageUrl, placeholder = R.drawable.placeholder_news, radius = holder.getContext().dpToPx(8).toInt())
            // GONE rather than INVISIBLE, so a hidden button takes no layout space.
            playBtn.visibility = if (data.isPlayBtnEnabled) View.VISIBLE else View.GONE
        }
    }

}
