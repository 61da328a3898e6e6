/*
 * Checks CartBottomSheet inside a Robolectric activity. Each test installs an onUpdateCart lambda
 * that answers at once, opens the sheet in one mode and idles the main looper. It then reads the
 * sheet's list, mode or message views.
 */
package com.fentavio.storyly.storylypresenter.cart.sheet

import android.app.Activity
import android.os.Looper
import android.view.View
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.managers.product.STRCart
import com.fentavio.storyly.data.managers.product.STRCartEventResult
import com.fentavio.storyly.data.managers.product.STRCartItem
import com.fentavio.storyly.data.managers.product.STRProductItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CartBottomSheetTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The sheet becomes the activity's content view, so it is attached and can lay out.
     */
    private val sheet = CartBottomSheet(activity, StorylyConfig.Builder().build()).also(activity::setContentView)

    private fun layOut() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `the sheet lists the cart its update answers`() {
        val cart = STRCart(listOf(STRCartItem(STRProductItem("Jersey", null), 2), STRCartItem(STRProductItem("Cap", null), 1)))
        // Of onUpdateCart's four arguments, the third is the cart callback and the fourth the
        // result callback; here the cart callback gets the two-item cart.
        sheet.onUpdateCart = { _, _, onCart, _ -> onCart(cart) }
        sheet.showSheet(CartSheetMode.WithGoToCheckout)
        layOut()
        // Two cart items give two rows.
        assertEquals(2, sheet.recyclerView.adapter?.itemCount)
        assertEquals(CartSheetMode.WithGoToCheckout, sheet.mode)
    }

    @Test
    fun `a refused cart change shows its message`() {
        // Answers through the result callback instead, with a message and no cart.
        sheet.onUpdateCart = { _, _, _, onResult -> onResult(STRCartEventResult("Out of stock")) }
        sheet.showSheet(CartSheetMode.Default)
        layOut()
        assertEquals("Out of stock", sheet.messageText.text.toString())
        // The message container is made visible, not only given its text.
        assertEquals(View.VISIBLE, sheet.messageContainer.visibility)
    }
}
