/*
 * Wraps a bottom-menu item and derives the graph id, destination id and fragment tag of its
 * navigation host.
 */
package com.jalrelix.bottommenu.ui.navigation

import com.jalrelix.bottommenu.ui.entity.BottomMenuUI

data class NavigationPage<TYPE : BottomMenuUI.Type>(val menu: BottomMenuUI<TYPE>) {
    val graphId: Int get() = menu.type.graphId
    val destinationId: Int get() = menu.type.destinationId
    val fragmentTag: String get() = "bottomNavigation#" + menu.type.name
}
