/*
 * Shows a story row as a RecyclerView cell using the library's own group views, styled through
 * configuration instead of a custom view factory. Holder creation and binding follow the same
 * order as in HomeStorylyCardsCell. The state list, Storyly and listener are set up once per
 * holder, and then the state list, visibility and content are refreshed on each bind. As a data
 * class, two instances compare equal when their data and decoration are equal.
 */
package com.jalrelix.home.ui.cells

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.fentavio.storyly.StoryGroupSize
import com.fentavio.storyly.StorylyInit
import com.fentavio.storyly.StorylyView
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.config.styling.bar.StorylyBarStyling
import com.fentavio.storyly.config.styling.group.StorylyStoryGroupStyling
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getCompositeAdapterItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.home.ui.R
import com.jalrelix.home.ui.databinding.HomeStorylyCirclesCellBinding
import com.jalrelix.home.ui.entity.HomeStorylyUI
import com.jalrelix.nbl.ui.utils.initRecyclerView

data class HomeStorylyCirclesCell(
    override val data: HomeStorylyUI,
    override val decoration: ItemDecoration<out Cell<*>>?
) : HomeStorylyBaseCell() {
    override val uniqueId: String = "HomeStorylyCircleCell"
    override val layoutId: Int = R.layout.home_storyly_circles_cell
    override val viewType: Int = getViewType(data)

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return super.onCreateViewHolder(inflater, parent, viewType).also {
            it.bind {
                with(stateRecyclerView) {
                    initRecyclerView()
                }
                setupStoryly(storyly, this@HomeStorylyCirclesCell.data)
                // The listener looks up the cell attached to the item view each time it runs, so a
                // rebound holder reports its current data.
                storyly.setStorylyListener(getStorylyListener { (it.itemView.getCompositeAdapterItem() as HomeStorylyCirclesCell).data })
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.bind {
            bindRecyclerView(stateRecyclerView, this@HomeStorylyCirclesCell.data)
            // Reassigned on each bind because reused holders keep the visibility of their previous
            // data.
            storyly.isVisible = this@HomeStorylyCirclesCell.data.isVisible
            bindStoryly(storyly, this@HomeStorylyCirclesCell.data)
        }
    }

    private inline fun RecyclerView.ViewHolder.bind(
        delegate: HomeStorylyCirclesCellBinding.() -> Unit
    ) {
        // Reuses the binding cached under the adapter's tag and creates and stores one only on a
        // holder's first use.
        val viewBinding = itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as HomeStorylyCirclesCellBinding?
            ?: HomeStorylyCirclesCellBinding.bind(itemView).also {
                setViewBinding(it)
            }
        viewBinding.delegate()
    }

    override fun setupInit(storylyView: StorylyView, data: HomeStorylyUI) {
        val context = storylyView.context
        storylyView.storylyInit = StorylyInit(
            data.id,
            StorylyConfig.Builder()
                .setBarStyling(
                    StorylyBarStyling.Builder()
                        .setHorizontalEdgePadding(context.dpToPx(20f).toInt())
                        .setHorizontalPaddingBetweenItems(context.dpToPx(16f).toInt())
                        .build()
                )
                .setStoryGroupStyling(
                    StorylyStoryGroupStyling.Builder()
                        .setSize(StoryGroupSize.Custom)
                        .setIconWidth(context.dpToPx(60f).toInt())
                        .setIconHeight(context.dpToPx(60f).toInt())
                        .setTitleTextSize(2 to 8)
                        .also { storyGroupStylingBuilder ->
                            ResourcesCompat
                                .getFont(context, R.font.montserrat_bold)
                                ?.also(storyGroupStylingBuilder::setTitleTypeface)
                        }
                        .build()
                )
                .setCustomParameter(data.userId)
                .build()
        )
    }
}
