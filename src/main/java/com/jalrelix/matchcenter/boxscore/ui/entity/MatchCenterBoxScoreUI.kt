/*
 * Pairs a team with the list cells that show its box score.
 */
package com.jalrelix.matchcenter.boxscore.ui.entity

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.match.core.entity.TeamEntity

data class MatchCenterBoxScoreUI(
    val team: TeamEntity,
    val cells: List<Cell<*>>
)
