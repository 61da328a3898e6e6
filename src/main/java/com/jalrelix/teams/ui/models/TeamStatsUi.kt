/*
 * Wraps a possibly null stats entity for TeamStatsCell to display.
 */
package com.jalrelix.teams.ui.models

import com.jalrelix.teams.core.entity.TeamStatsEntity

class TeamStatsUi(
    val teamStatsEntity: TeamStatsEntity?,
)
