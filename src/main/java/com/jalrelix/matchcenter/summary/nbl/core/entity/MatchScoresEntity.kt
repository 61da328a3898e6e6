/*
 * Gathers a match's scoreboard: both teams, quarter rows, overtime rows and one total row, each
 * row typed by its PeriodEntity subtype so kinds cannot mix.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

import com.jalrelix.match.core.entity.PeriodEntity
import com.jalrelix.match.core.entity.TeamEntity

data class MatchScoresEntity(
    val homeTeam: TeamEntity?,
    val awayTeam: TeamEntity?,
    val quarters: List<MatchScoresPeriodEntity<PeriodEntity.Quarters>>,
    val overtimes: List<MatchScoresPeriodEntity<PeriodEntity.Overtime>>,
    val total: MatchScoresPeriodEntity<PeriodEntity.TOTAL>,
)
