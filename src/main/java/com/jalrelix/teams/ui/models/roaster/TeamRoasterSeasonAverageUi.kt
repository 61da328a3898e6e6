/*
 * Wraps a season-average roster entity as a UI model for display.
 */
package com.jalrelix.teams.ui.models.roaster

import com.jalrelix.teams.core.entity.TeamRoasterSeasonAverageEntity

data class TeamRoasterSeasonAverageUi(
    val data: TeamRoasterSeasonAverageEntity
)
