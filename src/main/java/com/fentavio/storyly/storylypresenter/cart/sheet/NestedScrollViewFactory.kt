/*
 * Function object that builds a new NestedScrollView from the held Context on every call; it never
 * reuses a view.
 */
package com.fentavio.storyly.storylypresenter.cart.sheet

import android.content.Context
import androidx.core.widget.NestedScrollView

/**
 * Factory for creating nested scroll views
 */
public class NestedScrollViewFactory(private val context: Context) : () -> NestedScrollView {

	override fun invoke(): NestedScrollView {
		return NestedScrollView(context)
	}
}
