/*
 * A coordinator layout with a hideable bottom sheet for one product, showing top to bottom a close
 * button, images, title, price, description, variant buttons and the buy-now view. selectVariant
 * updates the selected variants and redraws the variant row with the new one marked. setState
 * stores the buy-now state and then hides the sheet, and the SheetDismissCallback on the behavior
 * gets the hidden event. BuyNowClickHandler sets buyNowState to WithSuccess once the cart has
 * accepted a product.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.managers.product.STRCart
import com.fentavio.storyly.data.managers.product.STRCartEventResult
import com.fentavio.storyly.data.managers.product.STRProductItem
import com.fentavio.storyly.data.managers.product.STRProductVariant
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A product of a story in a bottom sheet: images, title, price, variants and buy now.
 */
@SuppressLint("ViewConstructor")
internal class ProductDetailView(
    context: Context,
    val config: StorylyConfig,
    val layer: StorylyLayerItem,
    var product: STRProductItem
) : CoordinatorLayout(context) {

    var onBuyNowClick: (STRProductItem, Int, (STRCart) -> Unit, (STRCartEventResult) -> Unit) -> Unit = { _, _, _, _ -> }
    var onProductSelected: (STRProductItem) -> Unit = NoOpItemCallback
    var onBuyNowSuccess: () -> Unit = NoOpAction
    var resume: () -> Unit = NoOpAction
    /**
     * Read when the sheet is dismissed, so it must hold its final value before the sheet hides.
     */
    var buyNowState = BuyNowState.Default
    /**
     * Changed only through selectVariant.
     */
    var selectedVariants: List<STRProductVariant> = emptyList()
        private set

    private val variantView = VariantViewFactory(context, this)()
    /**
     * Built with a reference to this view and given the product it buys.
     */
    val buyNowView = ProductBuyNowViewFactory(context, this)().apply { productItem = product }
    private val sheetLayout = FrameLayout(context)
    private val behavior = BottomSheetBehavior<FrameLayout>().apply {
        isHideable = true
        addBottomSheetCallback(SheetDismissCallback(this, this@ProductDetailView))
    }

    init {
        sheetLayout.addView(VerticalLayoutFactory(context)().apply {
            addView(CloseButtonFactory(context, this@ProductDetailView)())
            addView(ImageListViewFactory(context)().apply { setup(product.imageUrls) })
            addView(TitleTextViewFactory(context)().apply { text = product.title })
            addView(PriceTextViewFactory(context)().apply { text = product.price })
            addView(DescriptionTextViewFactory(context)())
            // A null description sets empty text below the description header.
            addView(TextView(context).apply { text = product.getDescription() })
            // Drawn first with no variant marked.
            addView(variantView.apply { setup(product.variants, null) })
            addView(buyNowView)
        })
        addView(sheetLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            behavior = this@ProductDetailView.behavior
        })
    }

    /** Replaces the selected variant of the same name. */
    fun selectVariant(variant: STRProductVariant) {
        // filterNot drops each selected variant accepted by the matcher built from the new one,
        // then the new variant is appended, so it always ends up last.
        selectedVariants = selectedVariants.filterNot(VariantNameMatcher(variant)) + variant
        // Only the variant just tapped is passed in, so the row marks that single button even when
        // other variants stay selected.
        variantView.setup(product.variants, variant)
    }

    /** Closes the sheet, keeping [state] for the dismiss callback. */
    fun setState(state: BuyNowState) {
        buyNowState = state
        // Hiding the sheet fires the bottom sheet callback, so the state is stored first for the
        // callback to read.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
