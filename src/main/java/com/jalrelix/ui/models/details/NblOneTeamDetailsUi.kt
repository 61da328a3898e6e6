/*
 * Groups an optional favorite team with its tabs; both default to empty.
 */
package com.jalrelix.ui.models.details

import com.jalrelix.config.core.entity.TeamDetailsTab
import com.jalrelix.teams.core.entity.FavoriteTeamEntity

class NblOneTeamDetailsUi(
    val team: FavoriteTeamEntity? = null,
    val pages: List<TeamDetailsTab> = emptyList(),
)
