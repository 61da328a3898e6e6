/*
 * Holds one score row: the period it covers and each team's score, either of which may be null.
 */
package com.jalrelix.matchcenter.summary.ui.entity

import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoreEntity

data class MatchScoresPeriodUI(
    val period: Period,
    val homeTeam: MatchScoreEntity?,
    val awayTeam: MatchScoreEntity?
) {
    sealed class Period {
        object Total : Period()
        data class Quarter(val number: String) : Period()
        /**
         * The overtime number may be null, unlike the quarter number.
         */
        data class Overtime(val number: String?) : Period()
    }
}
