/*
 * Pairs a favorite-team entity with a click callback, and exposes the entity's team and favorite
 * flag directly.
 */
package com.jalrelix.teams.ui.models

import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.teams.core.entity.FavoriteTeamEntity

data class TeamUiItem(
    val data: FavoriteTeamEntity,
    val onFavoriteClickListener: (FavoriteTeamEntity) -> Unit,
) {
    val team: TeamEntity get() = data.team

    val isFavorite: Boolean get() = data.isFavorite
}
