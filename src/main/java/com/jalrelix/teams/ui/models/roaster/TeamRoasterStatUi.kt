/*
 * Wraps a team roster stats entity as the data of a roster stat cell.
 */
package com.jalrelix.teams.ui.models.roaster

import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity

data class TeamRoasterStatUi(val data: TeamRoasterStatsEntity)
