/*
 * Checks the buy-now path of ProductDetailView. The product and the chosen quantity must reach
 * onBuyNowClick. Once the added callback gets a cart, a success message must show and buyNowState
 * must move to WithSuccess.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.app.Activity
import android.os.Looper
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.managers.product.STRCart
import com.fentavio.storyly.data.managers.product.STRCartItem
import com.fentavio.storyly.data.managers.product.STRProductItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductDetailViewTest {

    @Test
    fun `buy now sends the chosen quantity to the cart and shows the success`() {
        val jersey = STRProductItem("Jersey", "Home jersey", "$80")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val detail = ProductDetailView(activity, StorylyConfig.Builder().build(), StorylyLayerItem("l1"), jersey)
        activity.setContentView(detail)
        val bought = mutableListOf<Pair<STRProductItem, Int>>()
        // Records what the lambda got, then answers through the added callback with a cart holding
        // that quantity.
        detail.onBuyNowClick = { item, quantity, onAdded, _ ->
            bought += item to quantity
            onAdded(STRCart(listOf(STRCartItem(item, quantity))))
        }
        val buyNow = detail.buyNowView

        // The asserted quantity of 2 shows the selector starts at 1.
        buyNow.quantitySelector.quantity += 1
        buyNow.selectionView.performClick()
        // Idles the main looper so work posted by the click runs before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(jersey to 2), bought)
        assertEquals("Added to your cart", buyNow.messageText.text.toString())
        assertEquals(BuyNowState.WithSuccess, detail.buyNowState)
    }
}
