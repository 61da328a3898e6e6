/*
 * Wraps a team info entity as the data item for its cell.
 */
package com.jalrelix.teams.ui.models

import com.jalrelix.teams.core.entity.TeamInfoEntity

data class TeamInfoUi(
    val data: TeamInfoEntity
)
