/*
 * Binds one hero media item to its row: a center-cropped image with a placeholder, category and
 * title text, and a play button shown only when the item enables it.
 */
package com.jalrelix.home.ui.cells

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.home.ui.R
import com.jalrelix.home.ui.databinding.HomeHeroMediaCellBinding
import com.jalrelix.home.ui.entity.HomeMediaUI
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.centerCrop

data class HomeHeroMediaCell(
    override val data: HomeMediaUI,
    override val onClickListener: (ClickItem<HomeMediaUI>) -> Unit,
) : ViewBindingCell<HomeMediaUI> {
    override val uniqueId: String = data.id
    override val layoutId: Int = R.layout.home_hero_media_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.getViewBinding(HomeHeroMediaCellBinding::bind)) {
            image.centerCrop(data.backgroundImageUrl, R.drawable.placeholder_news)
            category.text = data.category
            title.text = data.title
            // isVisible sets GONE rather than INVISIBLE when false, so a hidden button takes no
            // space.
            playBtn.isVisible = data.isPlayBtnEnabled
        }
    }
}
