/*
 * Pairs a page's title id with the list of cells it shows.
 */
package com.jalrelix.matchcenter.playbyplay.ui.entity

import com.jalrelix.compositeadapter.cell.Cell

data class PlayByPlayPageUI(
    val titleId: Int,
    val cells: List<Cell<*>>
)
