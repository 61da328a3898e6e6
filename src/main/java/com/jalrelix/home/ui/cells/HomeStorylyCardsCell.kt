/*
 * Shows a story row as a RecyclerView cell whose story groups are drawn as rounded cards with an
 * image and a title. onCreateViewHolder runs once per holder: it prepares the state list,
 * configures the StorylyView through the base cell and attaches a listener. onBindViewHolder then
 * refreshes the state list, visibility and story content from this cell's data on every bind. Both
 * go through the private bind helper, which caches the generated view binding on the item view.
 */
package com.jalrelix.home.ui.cells

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.fentavio.storyly.StoryGroup
import com.fentavio.storyly.StorylyInit
import com.fentavio.storyly.StorylyView
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.config.styling.bar.StorylyBarStyling
import com.fentavio.storyly.config.styling.group.StoryGroupView
import com.fentavio.storyly.config.styling.group.StoryGroupViewFactory
import com.fentavio.storyly.config.styling.group.StorylyStoryGroupStyling
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getCompositeAdapterItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.home.ui.R
import com.jalrelix.home.ui.databinding.HomeStorylyCardCellBinding
import com.jalrelix.home.ui.databinding.HomeStorylyCardsCellBinding
import com.jalrelix.home.ui.entity.HomeStorylyUI
import com.jalrelix.nbl.ui.extensions.centerCrop
import com.jalrelix.nbl.ui.utils.initRecyclerView

class HomeStorylyCardsCell(
    override val data: HomeStorylyUI,
    override val decoration: ItemDecoration<out Cell<*>>?
) : HomeStorylyBaseCell() {
    override val uniqueId: String = "HomeStorylyCardsCell"
    override val layoutId: Int = R.layout.home_storyly_cards_cell
    /**
     * Computed once, when the cell is built, from its data.
     */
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
                setupStoryly(storyly, this@HomeStorylyCardsCell.data)
                // Each time the lambda runs it reads the data from whatever cell is attached to
                // the item view, not from this instance. So after the holder is rebound to a newer
                // cell, the callbacks see that cell's data.
                storyly.setStorylyListener(getStorylyListener { (it.itemView.getCompositeAdapterItem() as HomeStorylyCardsCell).data })
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.bind {
            bindRecyclerView(stateRecyclerView, this@HomeStorylyCardsCell.data)
            // Set on every bind because holders are reused; a holder last bound to hidden data
            // would otherwise stay hidden.
            storyly.isVisible = this@HomeStorylyCardsCell.data.isVisible
            bindStoryly(storyly, this@HomeStorylyCardsCell.data)
        }
    }

    private inline fun RecyclerView.ViewHolder.bind(
        delegate: HomeStorylyCardsCellBinding.() -> Unit
    ) {
        // The binding is created with bind and stored only when the tag is empty, so later binds
        // skip the view lookups. The tag must hold this layout's binding or nothing.
        val viewBinding = itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as HomeStorylyCardsCellBinding?
            ?: HomeStorylyCardsCellBinding.bind(itemView).also {
                setViewBinding(it)
            }
        viewBinding.delegate()
    }

    /**
     * Card for one story group, inflated into this view, with its corners rounded by 5 dp once at
     * construction.
     */
    private class CardStoryGroupView(layoutInflater: LayoutInflater) : StoryGroupView(layoutInflater.context) {
        private val binding = HomeStorylyCardCellBinding.inflate(layoutInflater, this, true)
        init {
            binding.root.applyRoundCorners(context.dpToPx(5f))
        }

        override fun populateView(storyGroup: StoryGroup?) {
            // A null group clears the image and title so a recycled card shows nothing from its
            // earlier group.
            if (storyGroup == null) {
                binding.image.centerCrop(null)
                // isInvisible keeps the image's layout space, so an empty card is the same size as
                // a filled one.
                binding.image.isInvisible = true
                binding.title.text = null
            } else {
                binding.image.centerCrop(storyGroup.iconUrl)
                binding.image.isInvisible = false
                binding.title.text = storyGroup.title
            }
        }
    }

    private class CardStoryGroupViewFactory(context: Context) : StoryGroupViewFactory() {
        private val layoutInflater = LayoutInflater.from(context)
        /**
         * Returns a new card on each call; all cards share the inflater made from the given
         * context.
         */
        override fun createView(): StoryGroupView = CardStoryGroupView(layoutInflater)
    }

    override fun setupInit(storylyView: StorylyView, data: HomeStorylyUI) {
        val context = storylyView.context
        // Story content is keyed by data.id, and data.userId is passed as the custom parameter.
        storylyView.storylyInit = StorylyInit(
            data.id,
            StorylyConfig.Builder()
                .setBarStyling(
                    StorylyBarStyling.Builder()
                        .setHorizontalEdgePadding(context.dpToPx(12f).toInt())
                        .setHorizontalPaddingBetweenItems(context.dpToPx(4f).toInt())
                        .build()
                )
                .setStoryGroupStyling(
                    StorylyStoryGroupStyling.Builder()
                        .setCustomGroupViewFactory(CardStoryGroupViewFactory(context))
                        .build()
                )
                .setCustomParameter(data.userId)
                .build()
        )
    }
}
