/*
 * Groups the header, total and average cell lists with the switch's checked state.
 */
package com.jalrelix.teams.ui.models.roaster

import com.jalrelix.compositeadapter.cell.Cell

data class TeamRoasterFullStatsUi(
    val header: List<Cell<*>>,
    val total: List<Cell<*>>,
    val average: List<Cell<*>>,
    val isChecked: Boolean
)
