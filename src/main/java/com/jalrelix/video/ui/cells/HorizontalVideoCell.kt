/*
 * Displays one VideoUI item as a cell in a composite RecyclerView adapter. The cell provides its
 * layout id and uses the video id as its uniqueId. onBindViewHolder gets the generated view
 * binding, reusing it if already cached on the holder, then applies rounded corners and fills the
 * title, date, lock icon and image from data. The click listener and the optional decoration are
 * only exposed through the Cell interface, and this class never calls them itself.
 */
package com.jalrelix.video.ui.cells

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.centerCrop
import com.jalrelix.video.ui.R
import com.jalrelix.video.ui.databinding.HorizontalVideoCellBinding
import com.jalrelix.video.ui.entity.VideoUI

data class HorizontalVideoCell(
    override val data: VideoUI,
    override val onClickListener: (ClickItem<VideoUI>) -> Unit,
    override val decoration: ItemDecoration<out Cell<*>>? = null
) : ViewBindingCell<VideoUI> {

    override val uniqueId = data.id
    override val layoutId = com.jalrelix.video.ui.R.layout.horizontal_video_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached in the item view's tag, or create and cache it
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            HorizontalVideoCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        } else {
            // The cast assumes that any binding stored under this tag id is a
            // HorizontalVideoCellBinding; a binding of another type would throw
            // ClassCastException.
            tag as HorizontalVideoCellBinding
        }

        binding.run {
            // Converts 8 dp to pixels on every bind, so the radius follows the display density.
            root.applyRoundCorners(root.context.dpToPx(8f))

            video.run {
                title.text = data.title
                date.text = data.dateString

                // GONE, not INVISIBLE, so the hidden lock takes up no layout space.
                lock.visibility = if (data.showLock) View.VISIBLE else View.GONE

                // The placeholder drawable is given to centerCrop along with the image URL.
                image.centerCrop(data.imageUrl, placeholder = R.drawable.video_placeholder)
            }
        }
    }
}
