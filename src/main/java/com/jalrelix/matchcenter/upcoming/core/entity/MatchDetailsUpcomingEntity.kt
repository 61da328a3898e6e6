/*
 * Upcoming-match details: optional recent-games data plus a non-null, possibly empty list of
 * head-to-head matches.
 */
package com.jalrelix.matchcenter.upcoming.core.entity

import com.jalrelix.match.core.entity.MatchEntity

data class MatchDetailsUpcomingEntity(
    val last5TeamsGames: Last5TeamsGamesEntity?,
    val headToHeadMatches: List<MatchEntity>
)
