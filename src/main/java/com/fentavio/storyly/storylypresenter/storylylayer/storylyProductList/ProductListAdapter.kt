/*
 * Shows the cards of a horizontal product list layer in a RecyclerView. Each entry in items is a
 * group of products: a card shows the group's first product, and a tap hands the whole group to
 * onProductClick. ProductListItemEntity supplies the card colours and whether the card button
 * shows. componentHeight sets each card's size, and ProductItemSpacingDecoration puts a fixed gap
 * between neighbouring cards.
 */
package com.fentavio.storyly.storylypresenter.storylylayer.storylyProductList

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.managers.product.STRProductItem

/** Colours, title and options of a product list layer's cards. */
internal data class ProductListItemEntity(
    val buttonTextColor: Int,
    val buttonBackgroundColor: Int,
    val titleColor: Int,
    val listTitleBackgroundColor: Int,
    val listTitleTextColor: Int,
    val listTitle: String?,
    val showCardButton: Boolean,
    val loadSalePriceFirst: Boolean,
    val showPriceSeparator: Boolean
)

/** Horizontal gap of [spacing] px between the cards. */
internal class ProductItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only cards after the first get a left gap, so the row starts flush: spacing 16 on three
        // cards gives offsets 0, 16 and 16. A view with no adapter position (-1) gets no gap.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = spacing
    }
}

/** One card per product group (its first product shown); a tap hands the group's products to [onProductClick]. */
internal class ProductListAdapter(private val config: StorylyConfig) : RecyclerView.Adapter<ProductListAdapter.CardHolder>() {
    /**
     * This is read only at bind time. Set it before items, or assign items again afterwards, for
     * the cards to take the new size.
     */
    var componentHeight = 0
    var onProductClick: (List<STRProductItem>) -> Unit = {}
    var productListItemEntity: ProductListItemEntity? = null
    /**
     * Assigning a new list rebinds every card; changing the current list in place does not notify
     * the adapter.
     */
    var items: MutableList<List<STRProductItem>> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class CardHolder(val card: LinearLayout, val image: ImageView, val title: TextView, val button: Button) : RecyclerView.ViewHolder(card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val context = parent.context
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val title = TextView(context).apply { maxLines = 2; typeface = config.story.interactiveTypeface }
        val button = Button(context)
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // Height 0 with weight 1 gives the image the height left after the title and button.
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(title)
            addView(button)
        }
        return CardHolder(card, image, title, button)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val products = items[position]
        // An empty group throws NoSuchElementException here, so every group must hold at least one
        // product.
        val product = products.first()
        val entity = productListItemEntity
        // Width is three quarters of componentHeight, by integer division: 400 gives a 300 by 400
        // px card, and 0 gives an empty card.
        holder.card.layoutParams = RecyclerView.LayoutParams(componentHeight * 3 / 4, componentHeight)
        holder.title.text = product.title
        // The button shows the product's price.
        holder.button.text = product.price
        // With no entity, the card's colours and button visibility are left as they are.
        entity?.let {
            holder.title.setTextColor(it.titleColor)
            holder.button.setTextColor(it.buttonTextColor)
            holder.button.setBackgroundColor(it.buttonBackgroundColor)
            holder.button.visibility = if (it.showCardButton) View.VISIBLE else View.GONE
        }
        product.imageUrls.firstOrNull()?.let { Glide.with(holder.image).load(it).into(holder.image) }
            ?: run { Glide.with(holder.image).clear(holder.image); holder.image.setImageDrawable(null) }
        // The listener captures this position's group; binding the holder again replaces it.
        holder.card.setOnClickListener { onProductClick(products) }
    }

    override fun getItemCount() = items.size
}
