/*
 * Shows one video as a list cell that wraps a VideoUI with its click callback and uses the video
 * id as its unique id. On bind it fills the video_cell layout with the title, the date string,
 * lock visibility and a center-cropped image that falls back to a placeholder.
 */
package com.jalrelix.video.ui.cells

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.centerCrop
import com.jalrelix.video.ui.R
import com.jalrelix.video.ui.databinding.VideoCellBinding
import com.jalrelix.video.ui.entity.VideoUI

data class VideoCell(
    override val data: VideoUI,
    override val onClickListener: (ClickItem<VideoUI>) -> Unit,
    override val decoration: ItemDecoration<out Cell<*>>? = null
) : ViewBindingCell<VideoUI> {
    override val uniqueId: String = data.id

    override val layoutId: Int
        get() = R.layout.video_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.getViewBinding(VideoCellBinding::bind)) {
            // Corners are rounded by 8dp, converted to pixels for the current density, and this is
            // reapplied on every bind.
            root.applyRoundCorners(root.context.dpToPx(8f))
            title.text = data.title
            date.text = data.dateString
            lock.isVisible = data.showLock
            image.centerCrop(data.imageUrl, placeholder = R.drawable.video_placeholder)
        }
    }
}
