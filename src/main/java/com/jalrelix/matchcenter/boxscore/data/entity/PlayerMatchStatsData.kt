/*
 * Describes one player's raw box-score line: identity, team, position, and counting and shooting
 * stats, all nullable.
 */
package com.jalrelix.matchcenter.boxscore.data.entity

/**
 * Minutes, counts and percentages are all nullable strings, so readers must parse them and handle
 * null or non-numeric text; isStarter is the only Boolean and may also be null.
 */
interface PlayerMatchStatsData {
    /**
     * Nullable, so a player row may lack an id.
     */
    val personId: String?

    val firstName: String?

    val familyName: String?

    val playingPosition: String?

    val jersey: String?

    val teamId: String?

    val minutes: String?

    val points: String?

    val assists: String?

    val reboundsTotal: String?

    val reboundsOffensive: String?

    val reboundsDefensive: String?

    val steals: String?

    val blocks: String?

    val turnovers: String?

    val foulsPersonal: String?

    val plusMinusPoints: String?

    val fieldGoalsMade: String?

    val fieldGoalsAttempted: String?

    val fieldGoalsPercentage: String?

    val twoPointersMade: String?

    val twoPointersAttempted: String?

    val twoPointersPercentage: String?

    val threePointersMade: String?

    val threePointersAttempted: String?

    val threePointersPercentage: String?

    val freeThrowsMade: String?

    val freeThrowsAttempted: String?

    val freeThrowsPercentage: String?

    val isStarter: Boolean?
}
