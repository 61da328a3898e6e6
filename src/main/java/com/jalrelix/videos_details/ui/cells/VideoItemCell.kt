/*
 * Renders one video entry as a list row. It binds the title, date, playing-now badge, lock icon
 * and a center-cropped image from a VideoDetailsUI.
 */
package com.jalrelix.videos_details.ui.cells

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.centerCrop
import com.jalrelix.videos_details.ui.R
import com.jalrelix.videos_details.ui.databinding.VideoItemCellBinding
import com.jalrelix.videos_details.ui.models.VideoDetailsUI

data class VideoItemCell(
    override val data: VideoDetailsUI,
    override val decoration: ItemDecoration<out Cell<*>>? = null,
    override val onClickListener: ((ClickItem<VideoDetailsUI>) -> Unit)?,
) : ViewBindingCell<VideoDetailsUI> {

    /**
     * Taken from data.id, so cells built for the same video share an id.
     */
    override val uniqueId: String = data.id
    override val layoutId: Int = R.layout.video_item_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuses the binding cached in the item view's tag. When the tag is empty, it binds the
        // view once and hands the binding to setViewBinding.
        val binding = holder.itemView.getTag(
            com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag
        ) as VideoItemCellBinding?
            ?: VideoItemCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }

        with(binding) {
            // Radius is 8 dp converted to pixels for the view's density, reapplied on every bind.
            root.applyRoundCorners(root.context.dpToPx(8f))
            title.text = data.title
            date.text = data.dateString
            // Both flags reset visibility on every bind, so a recycled row drops the previous
            // item's badge or lock.
            playingNow.isVisible = data.isPlayingNow
            lock.isVisible = data.showLock
            // Passes video_placeholder as the placeholder for the image loaded from imageUrl.
            image.centerCrop(
                url = data.imageUrl,
                placeholder = R.drawable.video_placeholder,
            )
        }
    }
}
