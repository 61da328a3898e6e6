/*
 * Groups the two teams, each optional, with the adapter cells built to show their scores.
 */
package com.jalrelix.matchcenter.summary.ui.entity

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.match.core.entity.TeamEntity

data class MatchScoresUI(
    val homeTeam: TeamEntity?,
    val awayTeam: TeamEntity?,
    val cells: List<Cell<*>>
)
