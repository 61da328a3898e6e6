package com.jalrelix.home.nbl1.ui.entity

import android.view.View
import com.jalrelix.compositeadapter.cell.Cell

/**
 * Immutable input of the matches cell. Its lambdas count in data-class equality, so two values are
 * equal only when they hold the same lambda instances.
 */
data class Nbl1HomeMatchesUI(
    val cells: List<Cell<*>>,
    val isMenSelected: Boolean,
    val selectedMatchPosition: Int,
    val onSeeAllGamesClicked: (View) -> Unit,
    val onDivisionTypeChanged: (isMens: Boolean) -> Unit,
)
