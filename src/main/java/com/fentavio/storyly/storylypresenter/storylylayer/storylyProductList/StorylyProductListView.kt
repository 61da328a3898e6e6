/*
 * Shows groups of product items in a horizontal scrolling list, one adapter row per inner list.
 * The view passes its height, click handler, entity and data to a ProductListAdapter it owns, and
 * reports drag start and idle through two callbacks that must be assigned before any scroll.
 */
package com.fentavio.storyly.storylypresenter.storylylayer.storylyProductList

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.managers.product.STRProductItem
import com.fentavio.storyly.util.DimensionUtils

internal class StorylyProductListView(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int,
    config: StorylyConfig
) : RecyclerView(context, attributeSet, defStyleAttr) {
    internal lateinit var onUserInteractionStarted: () -> Unit
    internal lateinit var onUserInteractionEnded: () -> Unit

    private val productListAdapter = ProductListAdapter(config)

    internal var componentHeight: Int = 0
        set(value) {
            productListAdapter.componentHeight = value
            field = value
        }

    /**
     * Defaults to a handler that ignores clicks, and the setter copies each new handler into the
     * adapter.
     */
    internal var onProductClick: (List<STRProductItem>) -> Unit = NoOpProductListHandler
        set(value) {
            field = value
            productListAdapter.onProductClick = value
        }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = productListAdapter
        addItemSpacing()
    }

    fun addItemSpacing() {
        // The gap is 4.4% of the safe frame width, so a 1000-pixel width gives 44.0, which is
        // truncated to 44 pixels.
        val itemMarginHorizontal =
            DimensionUtils.safeFrame().width() * 0.044
        addItemDecoration(ProductItemSpacingDecoration(itemMarginHorizontal.toInt()))
    }

    override fun onScrollStateChanged(state: Int) {
        // Settling is mapped to no callback, so a fling ends only when the list reaches idle.
        when (state) {
            SCROLL_STATE_DRAGGING -> onUserInteractionStarted()
            SCROLL_STATE_IDLE -> onUserInteractionEnded()
        }
        super.onScrollStateChanged(state)
    }

    fun setup(items: List<List<STRProductItem>>) {
        // Replaces the adapter's data with a mutable copy of the outer list.
        productListAdapter.items = items.toMutableList()
    }

    fun setupEntity(productListItemEntity: ProductListItemEntity) {
        productListAdapter.productListItemEntity = productListItemEntity
    }

    object NoOpProductListHandler : (List<STRProductItem>) -> Unit {
        override fun invoke(items: List<STRProductItem>) {
            // Do Nothing
        }
    }
}
