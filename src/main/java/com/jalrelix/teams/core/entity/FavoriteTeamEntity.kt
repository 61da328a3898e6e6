/*
 * Pairs a team with its favorite flag; serializing also needs TeamEntity serializable.
 */
package com.jalrelix.teams.core.entity

import com.jalrelix.config.core.entity.TeamEntity
import java.io.Serializable

data class FavoriteTeamEntity(
    val team: TeamEntity,
    val isFavorite: Boolean
) : Serializable
