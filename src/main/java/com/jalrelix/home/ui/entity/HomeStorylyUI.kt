/*
 * Carries a Storyly item's position, identity, visibility and state cells, plus callbacks for
 * loading, loaded and failed.
 */
package com.jalrelix.home.ui.entity

import com.jalrelix.compositeadapter.cell.Cell

data class HomeStorylyUI(
    val index: Int,
    val id: String,
    val userId: String,
    val isVisible: Boolean,
    val stateCells: List<Cell<*>>,
    val onStorylyLoading: () -> Unit,
    val onStorylyLoaded: (Int) -> Unit,
    val onStorylyLoadFailed: () -> Unit
)
