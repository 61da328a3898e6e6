/*
 * Creates a vertical LinearLayout whose gravity pushes each child to the end edge: right in
 * left-to-right layouts, left in right-to-left ones.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout

internal class EndAlignedLayoutFactory(
    private val context: Context
) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.END
        }
    }
}
