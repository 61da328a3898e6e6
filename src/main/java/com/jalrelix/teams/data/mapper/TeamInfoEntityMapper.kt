/*
 * Builds the domain team-info entity from an optional data record, copying each link and profile
 * field through null-safely, and adds a merch link made from the team's code in the remote config.
 */
package com.jalrelix.teams.data.mapper

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.data.entity.TeamInfoData

class TeamInfoEntityMapper(
    private val configRepository: ConfigRepository,
) {

    /**
     * A null record still yields an entity: every copied field is null and only merchLink is
     * filled.
     */
    fun map(from: TeamInfoData?, teamId: String) = TeamInfoEntity(
        websiteLink = from?.websiteLink,
        membershipLink = from?.membershipLink,
        facebook = from?.facebook,
        twitter = from?.twitter,
        instagram = from?.instagram,
        youtube = from?.youtube,
        profileLink = from?.profileLink,
        coach = from?.coach,
        championship = from?.championship,
        clubArena = from?.clubArena,
        merchLink = CLUB_MERCH_URL.format(getTeamCode(teamId)),
    )

    /**
     * Searches the remote config's team list for the first team whose id equals teamId and returns
     * its code.
     */
    private fun getTeamCode(teamId: String): String? =
        configRepository.getRemoteConfig().teams.find { it.id == teamId }?.code

    companion object {

        private const val CLUB_MERCH_URL = "https://www.store.example/collections/%s"
    }
}
