/*
 * Recent-games data for both teams, where either side may be null.
 */
package com.jalrelix.matchcenter.upcoming.core.entity

data class Last5TeamsGamesEntity(
    val homeTeam: Last5TeamGamesEntity?,
    val awayTeam: Last5TeamGamesEntity?
)
