/*
 * Builds TeamEntity values from team payloads, and lets a team entry in the remote config override
 * the payload's name and logo. mapTeam and mapTeamLive share this lookup but read different
 * payload shapes.
 */
package com.jalrelix.match.nbl.data.mapper

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.match.nbl.data.entity.TeamData
import com.jalrelix.match.nbl.data.entity.TeamDetailData

class TeamDataMapper(
    private val configRepository: ConfigRepository,
) {

    fun mapTeam(teamData: TeamData): TeamEntity {
        // When id is null, competitorId is used; when both are absent, the id is an empty string.
        val id = teamData.id ?: teamData.competitorId.orEmpty()
        // The match ignores case and takes the first config team. With no match, name and logo
        // come from the payload.
        val config = configRepository.getRemoteConfig().teams
            .firstOrNull { id.equals(it.id, ignoreCase = true) }
        val name = config?.name ?: teamData.teamName
        val logo = config?.logoWithoutBackground ?: teamData.images?.logos?.logo?.url
        return TeamEntity(id, name, logo)
    }

    fun mapTeamLive(teamData: TeamDetailData?): TeamEntity {
        // When teamData is null, the id is empty, so name and logo can only come from a config
        // match.
        val id = teamData?.teamId.orEmpty()
        val config = configRepository.getRemoteConfig().teams
            .firstOrNull { id.equals(it.id, ignoreCase = true) }
        val name = config?.name ?: teamData?.teamName
        val logo = config?.logoWithoutBackground ?: teamData?.logos?.logo?.url
        return TeamEntity(id, name, logo)
    }
}
