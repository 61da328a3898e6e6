/*
 * Bundles the favorite team, its stats and its news; as a plain class, equality is by reference.
 */
package com.jalrelix.home.core.entity

import com.jalrelix.config.core.entity.TeamEntity

class HomeFavoriteTeamEntity(
    val favoriteTeam: TeamEntity?,
    val stats: HomeFavoriteTeamStatsEntity?,
    val news: List<HomeMediaEntity>
)
