/*
 * Holds one play-by-play event for display: optional id, clock, both scores and player names, plus
 * a required period, action kind and success flag.
 */
package com.jalrelix.matchcenter.playbyplay.core.entity

import com.jalrelix.match.core.entity.PeriodEntity

data class PlayByPlayEntity(
    val id: String?,
    val actionNumber: Long?,
    val clock: String?,
    val score1: Int?,
    val score2: Int?,
    val period: PeriodEntity.Periods,
    val teamLogo: String?,
    val firstName: String?,
    val familyName: String?,
    val actionType: ActionType,
    val actionTypeString: String?,
    val isSuccess: Boolean,
    val subType: String?
) {
    /**
     * Each constant pairs with a string value, for example THREE_PT with "3pt".
     */
    enum class ActionType(val value: String) {
        PERIOD("Period"),
        JUMP_BALL("Jumpball"),
        TWO_PT("2pt"),
        THREE_PT("3pt"),
        FREE_THROW("Freethrow"),
        ASSIST("Assist"),
        BLOCK("Block"),
        REBOUND("Rebound"),
        FOUL("Foul"),
        FOULON("Fouled"),
        STEAL("Steal"),
        TURNOVER("Turnover"),
        SUBSTITUTION("Substitution"),
        TIMOUT("Time Out")
    }
}
