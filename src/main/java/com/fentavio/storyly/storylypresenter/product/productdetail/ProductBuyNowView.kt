/*
 * A vertical stack of a scrollable message area, a quantity selector and a buy-now button for one
 * product. A click on the button builds a BuyNowClickAction from this view and the selector and
 * runs it. onBuyNowClick is the slot the owner fills to carry out the purchase. showResult writes
 * the added-to-cart message on success, and animateContent fades the message area out or back in.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import com.fentavio.storyly.R
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.managers.product.STRCart
import com.fentavio.storyly.data.managers.product.STRCartEventResult
import com.fentavio.storyly.data.managers.product.STRProductItem

/**
 * Quantity and buy-now button of a product, with the message of the last cart change.
 */
@SuppressLint("ViewConstructor")
internal class ProductBuyNowView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    config: StorylyConfig,
    val layer: StorylyLayerItem
) : LinearLayout(context, attrs, defStyleAttr) {

    var productItem: STRProductItem? = null
    /**
     * Does nothing until the owner sets it; the last two arguments take the updated cart or the
     * result of a failed change.
     */
    var onBuyNowClick: (STRProductItem, Int, (STRCart) -> Unit, (STRCartEventResult) -> Unit) -> Unit = { _, _, _, _ -> }

    val quantitySelector: QuantitySelectorView = QuantitySelectorView(context)
    val selectionView: BuyButton = BuyButton(context).apply {
        text = context.getString(R.string.st_buy_now)
        typeface = config.story.interactiveTypeface
        // A new action object is built for every click.
        setOnClickListener { BuyNowClickAction(this@ProductBuyNowView, quantitySelector)() }
    }
    val messageText: TextView = TextView(context)
    val contentLayout: LinearLayout = ContentLayoutFactory(context)().apply { addView(messageText) }
    val scrollView: NestedScrollView = ScrollViewFactory(context)().apply { addView(contentLayout) }

    init {
        orientation = VERTICAL
        addView(scrollView)
        addView(quantitySelector)
        addView(selectionView)
    }

    fun animateContent(onEnd: () -> Unit) {
        // Toggles the fade: any alpha above 0 fades to 0, otherwise it fades to 1, so from 0.5 it
        // goes to 0; onEnd runs when the fade finishes.
        contentLayout.animate().alpha(if (contentLayout.alpha > 0f) 0f else 1f).withEndAction(onEnd)
    }

    fun showResult(result: BuyNowResult) {
        // Only WithSuccess sets the message text; nothing here clears it.
        if (result == BuyNowResult.WithSuccess) messageText.text = context.getString(R.string.st_product_added)
    }

    class BuyButton(context: Context) : AppCompatButton(context) {
        fun setSelectionState(enabled: Boolean) {
            isEnabled = enabled
        }
    }
}
