/*
 * A coordinator layout with a hideable bottom sheet that starts hidden. In a scroll view, the
 * sheet holds a message area, the cart list and a loading-state view. showSheet sets the mode,
 * expands the sheet and runs a whole-cart update through CartItemUpdater, passing a null item and
 * quantity -1. CartSheetState shows the spinner in Loading and enables the list only in Default.
 * handleCart opens an EmptyBasketSheet when the cart is null or has no items, and that sheet's
 * button hides this one.
 */
package com.fentavio.storyly.storylypresenter.cart.sheet

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnLayout
import com.fentavio.storyly.R
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.managers.product.STRCart
import com.fentavio.storyly.data.managers.product.STRCartEventResult
import com.fentavio.storyly.data.managers.product.STRCartItem
import com.fentavio.storyly.storylypresenter.cart.list.CartRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The cart of a story's products in a bottom sheet; cart changes go through [onUpdateCart].
 */
@SuppressLint("ViewConstructor")
class CartBottomSheet(context: Context, private val config: StorylyConfig) : CoordinatorLayout(context) {

    /**
     * Nullable and starts as NoOpCartUpdateHandler; its last two arguments take the resulting cart
     * or the result of a change that didn't go through.
     */
    var onUpdateCart: ((STRCartItem?, Int, (STRCart?) -> Unit, (STRCartEventResult) -> Unit) -> Unit)? = NoOpCartUpdateHandler
    var onGoToCheckout: () -> Unit = EmptyCallbackFactory
    var onClose: () -> Unit = EmptyCallbackFactory
    /**
     * Readable from outside but written only here, through setMode, which showSheet also uses.
     */
    var mode = CartSheetMode.Default
        private set

    val recyclerView = CartRecyclerView(context)
    val scrollView by lazy(NestedScrollViewFactory(context))
    val messageText = TextView(context)
    val messageContainer: View = FrameLayout(context).apply {
        // Hidden until there is a message to show.
        visibility = View.GONE
        addView(messageText)
    }
    val cartSheet = CartSheetState(context)

    private val sheetLayout = FrameLayout(context)
    /**
     * Hideable and hidden at first, so the sheet stays off screen until showSheet expands it.
     */
    private val behavior = BottomSheetBehavior<FrameLayout>().apply {
        isHideable = true
        state = BottomSheetBehavior.STATE_HIDDEN
        addBottomSheetCallback(SheetStateCallback(this, this@CartBottomSheet))
    }

    init {
        // Item changes asked for by the list go through a CartItemUpdater bound to this sheet and
        // that list.
        recyclerView.onUpdateItem = CartItemUpdater(this, recyclerView)
        scrollView.addView(LinearLayoutFactory(context)().apply {
            addView(messageContainer)
            addView(recyclerView)
            addView(cartSheet)
        })
        sheetLayout.addView(scrollView)
        addView(sheetLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Setting the behavior on the layout params is what makes sheetLayout a bottom sheet
            // of this coordinator.
            behavior = this@CartBottomSheet.behavior
        })
    }

    fun setMode(mode: CartSheetMode) {
        this.mode = mode
    }

    /** Shows the sheet in [mode] and fills it with the current cart. */
    fun showSheet(mode: CartSheetMode) {
        setMode(mode)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A null item with quantity -1 asks for the whole cart rather than one item's change; the
        // done callback does nothing.
        CartItemUpdater(this, recyclerView)(null, -1, EmptyCallbackFactory)
    }

    fun runOnLayout(action: () -> Unit) = doOnLayout { action() }

    /**
     * Loading indicator of the sheet; an emptied cart shows the empty basket sheet.
     */
    inner class CartSheetState(context: Context) : LinearLayout(context) {
        private val progress = ProgressBar(context).apply { visibility = View.GONE }

        init {
            addView(progress)
        }

        fun setState(state: SheetState) {
            progress.visibility = if (state == SheetState.Loading) View.VISIBLE else View.GONE
            // The list is enabled only in Default, so in Loading it is disabled while the spinner
            // is visible.
            recyclerView.isEnabled = state == SheetState.Default
        }

        fun handleCart(cart: STRCart?) {
            // The safe call yields null for a null cart, and isNullOrEmpty treats that the same as
            // an empty item list, so both cases open the empty basket sheet.
            if (cart?.items.isNullOrEmpty()) {
                EmptyBasketSheet(context, config, context.getString(R.string.st_empty_sheet_button)) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }.show()
            }
        }
    }
}
