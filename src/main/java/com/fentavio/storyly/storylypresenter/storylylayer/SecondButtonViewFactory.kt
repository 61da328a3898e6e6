/*
 * Creates a new Button on each call with a generated id. Setting a transparent background color
 * replaces the default button background drawable.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button

internal class SecondButtonViewFactory(private val context: Context) : () -> Button {
    override fun invoke(): Button {
        val buttonViewInstance =
            Button(context)
        buttonViewInstance.id = View.generateViewId()
        buttonViewInstance.setBackgroundColor(Color.TRANSPARENT)
        return buttonViewInstance
    }
}
