/*
 * Creates a transparent RelativeLayout whose children may draw outside its bounds and its padding.
 * Unlike the other layout factories, it sets no generated id.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Color
import android.widget.RelativeLayout

internal class UnclippedLayoutFactory(private val context: Context) : () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        val viewInstance = RelativeLayout(context).apply {
            clipChildren = false
            clipToPadding = false

            setBackgroundColor(Color.TRANSPARENT)
        }

        return viewInstance
    }
}
