/*
 * Shows a story's product list as a layer sized and placed as percentages of a safe frame.
 * bindLayerItem resolves colours with defaults, fills a lazily built StorylyProductListView and
 * reports the layer loaded. applySafeFrame then sizes the layer, attaches the view and plays a
 * delayed slide-up and fade-in. The interaction callbacks must be set before bindLayerItem, since
 * the lazy block copies them once.
 */
package com.fentavio.storyly.storylypresenter.storylylayer.storylyProductList

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.config.styling.ColorPalette
import com.fentavio.storyly.data.StorylyColor
import com.fentavio.storyly.data.StorylyProductList
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.storylypresenter.storylylayer.LayerEntry
import com.fentavio.storyly.storylypresenter.storylylayer.SafeFrame
import com.fentavio.storyly.util.DimensionUtils
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
internal class StorylyProductListLayer(
    context: Context,
    private val config: StorylyConfig
) : LayerEntry(context) {

    internal lateinit var storylyLayer: StorylyProductList
    internal lateinit var onUserInteractionStarted: () -> Unit
    internal lateinit var onUserInteractionEnded: () -> Unit
    internal lateinit var onProductClick: (StorylyLayerItem) -> Unit

    /**
     * Built on first access, which is setupEntity in bindLayerItem. Both interaction callbacks are
     * read at that moment, so an unset one throws UninitializedPropertyAccessException and a later
     * reassignment is not picked up.
     */
    private val recyclerView: StorylyProductListView by lazy {
        StorylyProductListView(
            context, null, 0, config
        ).apply {
            onUserInteractionStarted = this@StorylyProductListLayer.onUserInteractionStarted
            onUserInteractionEnded = this@StorylyProductListLayer.onUserInteractionEnded
            onProductClick = ProductsLoadedHandler(this@StorylyProductListLayer)
        }
    }

    fun bindLayerItem(storylyLayerItem: StorylyLayerItem) {
        // Set before the type check below, so an item that is not a product list leaves the layer
        // transparent and returns without binding or calling onLayerLoad.
        alpha = 0f

        val storylyLayer = (storylyLayerItem.layer as? StorylyProductList) ?: return
        this.storylyLayer = storylyLayer
        this.storylyLayerItem = storylyLayerItem
        // Each unset colour falls back to a fixed default; for example, a missing card title
        // colour becomes black.
        val productListItemEntity = ProductListItemEntity(
            (storylyLayer.cardButtonTextColor ?: ColorPalette.COLOR_EEEEEE.toStorylyColor()).color,
            (storylyLayer.cardButtonBackgroundColor ?: StorylyColor(Color.WHITE)).color,
            (storylyLayer.cardTitleColor ?: StorylyColor(Color.BLACK)).color,
            (storylyLayer.listTitleBackgroundColor ?: StorylyColor(Color.BLACK)).color,
            (storylyLayer.listTitleTextColor ?: ColorPalette.COLOR_9E9E9E.toStorylyColor()).color,
            storylyLayer.listTitle,
            storylyLayer.showCardButton,
            storylyLayer.loadSalePriceFirst,
            storylyLayer.showPriceSeparator
        )
        recyclerView.setupEntity(productListItemEntity)
        // Missing product data or a missing map gives an empty list, and null entries in the map
        // are dropped.
        recyclerView.setup(
            items = storylyLayer.productData?.productMap
                ?.values
                ?.mapNotNull { it ?: null }
                ?.toList() ?: emptyList()
        )

        onLayerLoad()
    }

    /**
     * Detaching the list view here lets applySafeFrame add it again; adding it while it still has
     * a parent would throw IllegalStateException.
     */
    override fun resetLayer() {
        super.resetLayer()
        // Clear any existing views
        this.removeAllViews()
    }

    override fun applySafeFrame(safeFrame: SafeFrame) {
        val options = layoutOptions(safeFrame)
        layoutParams = options
        recyclerView.componentHeight = options.height
        addView(
            recyclerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        // Slides up from 100 px below over 500 ms and fades in over 750 ms, both after a 500 ms
        // delay.
        val slideUpAnim = TranslateAnimation(0f, 0f, 100f, 0f).apply {
            duration = 500L
            startOffset = 500L
        }

        val fadeInAnim = AlphaAnimation(0f, 1f).apply {
            duration = 750L
            startOffset = 500L
        }

        val animation = AnimationSet(true).apply {
            addAnimation(slideUpAnim)
            addAnimation(fadeInAnim)
        }

        startAnimation(animation)
    }

    /**
     * Customized dimension for Storyly ProductList layer
     * @param safeFrame size for default size
     * @return dimension for the layer
     */
    private fun layoutOptions(safeFrame: SafeFrame): FrameLayout.LayoutParams {
        val safeFrameWidth = safeFrame.width()
        val safeFrameHeight = safeFrame.height()

        // A height percentage of 100 falls back to a height of 14 percent.
        val height =
            if (storylyLayerItem.height == 100.0f) {
                14.0f
            } else {
                storylyLayerItem.height
            }
        // Width and height are percentages of the safe frame: width 50 on a 1080 px frame gives
        // 540 px, and the fallback height of 14 on a 1920 px frame gives 268.8, rounded to 269.
        val widthPx = (safeFrameWidth * (storylyLayerItem.width / 100.0)).roundToInt()
        val heightPx = (safeFrameHeight * (height / 100.0)).roundToInt()
        return FrameLayout.LayoutParams(
            widthPx,
            heightPx
        ).apply {
            leftMargin = storylyLayerItem.position().x
            gravity = Gravity.NO_GRAVITY
            // The bottom fallback measures from DimensionUtils.safeFrame() rather than the passed
            // frame: with a 1920 px height and heightPx 269 it gives 1920 - 269 - 48 = 1603.
            topMargin = if (storylyLayerItem.position().y != 0) {
                storylyLayerItem.position().y
            } else {
                // Without a vertical position, the layer is placed near the bottom.
                (DimensionUtils.safeFrame()
                    .height() - heightPx - DimensionUtils.safeFrame().height() * 0.025).toInt()
            }
        }
    }
}
