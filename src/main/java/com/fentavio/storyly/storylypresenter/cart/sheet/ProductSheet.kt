/*
 * A bottom sheet dialog showing the product's title above a text view that SheetTextViewFactory
 * builds from this dialog; a null product leaves the title text empty.
 */
package com.fentavio.storyly.storylypresenter.cart.sheet

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.fentavio.storyly.R
import com.fentavio.storyly.data.managers.product.STRProductItem
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet with a product's title and description.
 */
internal class ProductSheet(context: Context, val product: STRProductItem?) : BottomSheetDialog(context, R.style.StorylySuccessSheetTheme) {

    init {
        setContentView(LinearLayoutFactory(context)().apply {
            addView(TextView(context).apply { text = product?.title })
            addView(SheetTextViewFactory(context, this@ProductSheet)())
        })
    }
}
