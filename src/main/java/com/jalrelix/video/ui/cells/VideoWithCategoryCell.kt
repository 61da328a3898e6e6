/*
 * Shows one video category as a row with a title, a team logo and a horizontal pager of nested
 * video cells. Pager setup happens once per view holder at creation: it gets its own
 * CompositeAdapter, a page limit and a transformer that lets neighbouring pages peek in. Each bind
 * then only submits the category's video cells to that pager and fills the header and background.
 * Both steps reach the layout through the same private binding helper.
 */
package com.jalrelix.video.ui.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getContext
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.nbl.ui.utils.initViewPager
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.video.ui.R
import com.jalrelix.video.ui.databinding.VideoWithCategoryCellBinding
import com.jalrelix.video.ui.entity.VideosWithCategoryUI

data class VideoWithCategoryCell(
    override val data: VideosWithCategoryUI,
    override val onClickListener: (ClickItem<VideosWithCategoryUI>) -> Unit,
    override val decoration: ItemDecoration<out Cell<*>>? = null
) : ViewBindingCell<VideosWithCategoryUI> {
    /**
     * The id is a constant, so every instance of this cell has the same identity whatever its
     * data.
     */
    override val uniqueId: String
        get() = "VideoWithCategoryCell"

    /**
     * Returns the same payload for any new item, so it carries no detail about which fields
     * changed.
     */
    override fun getChangePayload(newItem: Cell<*>): Any = "RECYCLER_VIEW"

    override val layoutId: Int
        get() = R.layout.video_with_category_cell

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = super.onCreateViewHolder(inflater, parent, viewType).also { holder ->
        holder.bind {
            pager.initViewPager(CompositeAdapter())
            pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps three pages on each side of the current one laid out, so the peeking
            // neighbours are already drawn.
            pager.offscreenPageLimit = 3

            // Shifts neighbouring pages so part of them stays visible, mirrored for RTL layouts
            pager.setPageTransformer { page, position ->
                val offset = position * -(2 * (page.measuredWidth / 12f))
                when {
                    ViewCompat.getLayoutDirection(pager) == ViewCompat.LAYOUT_DIRECTION_RTL -> page.translationX = -offset
                    else -> page.translationX = offset
                }
            }
        }
    }

    private fun RecyclerView.ViewHolder.bind(block: VideoWithCategoryCellBinding.() -> Unit) {
        getViewBinding(VideoWithCategoryCellBinding::bind).block()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = holder.bind {
        pager.submitAdapterData(data.videosCells)
        categoryName.text = data.videoCategory.title

        val logo = data.videoCategory.image
        favoriteTeamLogo.loadTeamLogo(logo, 0)

        // The background is light grey only when the category has an image, and transparent
        // otherwise.
        container.setBackgroundColor(
            ContextCompat.getColor(
                holder.getContext(),
                if (logo != null) R.color.lightGrey
                else R.color.nbl_transparent
            )
        )
    }
}
