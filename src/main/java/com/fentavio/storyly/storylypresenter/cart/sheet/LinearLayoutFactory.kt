package com.fentavio.storyly.storylypresenter.cart.sheet

import android.content.Context
import android.widget.LinearLayout

/**
 * Factory for creating vertical LinearLayout instances.
 */
public class LinearLayoutFactory(private val context: Context) : () -> LinearLayout {

	/**
	 * Creates and returns a vertical [LinearLayout].
	 */
	override fun invoke(): LinearLayout {
		return LinearLayout(context).apply {
			orientation = LinearLayout.VERTICAL
		}
	}
}
