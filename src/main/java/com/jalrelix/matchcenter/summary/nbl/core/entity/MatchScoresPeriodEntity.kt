/*
 * Binds a period of type PERIOD to both sides' scores, and either score may be null.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

import com.jalrelix.match.core.entity.PeriodEntity

data class MatchScoresPeriodEntity<PERIOD : PeriodEntity>(
    val period: PERIOD,
    val homeTeam: MatchScoreEntity?,
    val awayTeam: MatchScoreEntity?,
)
