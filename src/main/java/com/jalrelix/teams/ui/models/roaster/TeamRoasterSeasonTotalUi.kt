/*
 * Pairs a season-total roster entity with a flag marking the last item.
 */
package com.jalrelix.teams.ui.models.roaster

import com.jalrelix.teams.core.entity.TeamRoasterSeasonTotalEntity

data class TeamRoasterSeasonTotalUi(
    val data: TeamRoasterSeasonTotalEntity,
    val isLastItem: Boolean
)
