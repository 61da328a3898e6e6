/*
 * Holds the display data for one bottom menu item, and its Type links the item to a destination id
 * and a graph id.
 */
package com.jalrelix.bottommenu.ui.entity

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

data class BottomMenuUI<TYPE : BottomMenuUI.Type>(
    val isSelected: Boolean,
    val type: TYPE,
    val text: String,
    @DrawableRes val iconId: Int
) {

    interface Type {
        @get:IdRes
        val destinationId: Int

        @get:IdRes
        val graphId: Int

        val name: String
    }
}
