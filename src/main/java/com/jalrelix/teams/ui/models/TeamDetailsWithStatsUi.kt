/*
 * Combines team details and stats; both are null by default, so either can be given alone.
 */
package com.jalrelix.teams.ui.models

import com.jalrelix.teams.core.entity.TeamStatsEntity

data class TeamDetailsWithStatsUi(
    val teamDetailsUi: TeamDetailsUi? = null,
    val teamStats: TeamStatsEntity? = null
)
