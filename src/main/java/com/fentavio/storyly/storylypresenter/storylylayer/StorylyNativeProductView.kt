/*
 * Builds two commerce layers whose tap is a call to action. In setItem, StorylyNativeProductView
 * fills a vertical card with an optional image, the product title and its price, and
 * StorylyCheckoutView sets a button's text and typeface. Both send the tap to onUserActionClick
 * with their layer item and then call onLayerLoad. applySafeFrame sizes each view with layerParams
 * and adds the card or button at full size, and resetLayer removes it.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.fentavio.storyly.Story
import com.fentavio.storyly.StoryGroup
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.StorylyCheckoutLayer
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.StorylyNativeProductLayer

/** A product card (image, title, price) of story [story]; a tap is its call to action. */
internal class StorylyNativeProductView(context: Context, private val story: Story?) : BaseLayerView(context) {
    var storylyItem: StoryGroup? = null
    /**
     * The card is created once per view: setItem fills it and applySafeFrame attaches it. Because
     * a view has one parent, resetLayer must detach it before another applySafeFrame.
     */
    private val card = CenteredLinearLayoutFactory(context)().apply { orientation = LinearLayout.VERTICAL }

    fun setItem(storylyLayerItem: StorylyLayerItem) {
        // Returns early for a layer of another type and also for a product layer that has no
        // product.
        val product = (storylyLayerItem.layer as? StorylyNativeProductLayer)?.product ?: return
        this.storylyLayerItem = storylyLayerItem
        // Only the first URL is shown; with no URLs, the card holds just the title and price.
        product.imageUrls.firstOrNull()?.let { url ->
            val image = FitCenterImageViewFactory(context)()
            // Height 0 with weight 1 gives the image whatever height the title and price leave.
            card.addView(image, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            Glide.with(image).load(url).into(image)
        }
        card.addView(EllipsizedTextViewFactory(context)().apply { text = product.title })
        card.addView(SingleLineTextViewFactory(context)().apply { text = product.price })
        card.setOnClickListener { onUserActionClick(storylyLayerItem) }
        onLayerLoad()
    }

    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        addView(card, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun resetLayer() = removeAllViews()
}

/** Checkout button of story [story]; a tap is its call to action. */
internal class StorylyCheckoutView(context: Context, private val story: Story?, private val config: StorylyConfig) : BaseLayerView(context) {
    /**
     * Follows the same single-parent rule as the card: one button, attached by applySafeFrame and
     * detached by resetLayer.
     */
    private val button = ButtonViewFactory(context)()

    fun setItem(storylyLayerItem: StorylyLayerItem) {
        val layer = storylyLayerItem.layer as? StorylyCheckoutLayer ?: return
        this.storylyLayerItem = storylyLayerItem
        button.text = layer.buttonText
        button.typeface = config.story.interactiveTypeface
        button.setOnClickListener { onUserActionClick(storylyLayerItem) }
        onLayerLoad()
    }

    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun resetLayer() = removeAllViews()
}
