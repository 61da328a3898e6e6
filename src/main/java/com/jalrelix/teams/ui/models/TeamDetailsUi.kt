/*
 * Pairs an optional team entity with the detail tabs shown for it.
 */
package com.jalrelix.teams.ui.models

import com.jalrelix.config.core.entity.TeamDetailsTab
import com.jalrelix.teams.core.entity.FavoriteTeamEntity

data class TeamDetailsUi(
    val team: FavoriteTeamEntity?,
    val tabs: List<TeamDetailsTab>
)
