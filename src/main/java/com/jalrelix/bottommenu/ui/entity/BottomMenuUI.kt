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
        @IdRes
        val destinationId: Int

        @IdRes
        val graphId: Int

        val name: String
    }
}
