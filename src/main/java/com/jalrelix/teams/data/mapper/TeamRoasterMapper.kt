/*
 * Turns roster data into domain roster entities in two forms. The list form carries id, name,
 * position and photo. The detailed form adds personal, social and team fields. Both forms share
 * the position mapping, and the detailed form reads the remote config to build a jerseys link from
 * the team's code.
 */
package com.jalrelix.teams.data.mapper

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import com.jalrelix.teams.core.entity.TeamRoasterEntity.RoasterPosition.CENTER
import com.jalrelix.teams.core.entity.TeamRoasterEntity.RoasterPosition.FORWARD
import com.jalrelix.teams.core.entity.TeamRoasterEntity.RoasterPosition.GUARD
import com.jalrelix.teams.core.entity.TeamRoasterEntity.RoasterPosition.NONE
import com.jalrelix.teams.data.entity.TeamRoasterData
import com.jalrelix.teams.data.entity.TeamRoasterDetailsData
import com.jalrelix.teams.data.entity.TeamRoasterSocialsData

class TeamRoasterMapper(
    private val configRepository: ConfigRepository,
) {

    /**
     * Maps each list item one to one, keeping order. The name joins first and family name with a
     * single space, and the photo comes from the plain image URL.
     */
    fun mapTeamRoasters(from: List<TeamRoasterData>) = from.map {
        TeamRoasterEntity(
            id = it.personId,
            name = "${it.firstName} ${it.familyName}",
            role = mapPosition(it.competitionPlayer?.playingPosition),
            photo = it.images?.photo?.image?.url,
        )
    }

    /**
     * The website field holds the merch link built from primaryTeamId, not a value from the data
     * record. birthPlace comes from the socials hometown, so null socials leave it null. The photo
     * here uses the large image URL.
     */
    fun mapRoasterDetails(from: TeamRoasterDetailsData, socials: TeamRoasterSocialsData?) =
        TeamRoasterEntity(
            id = from.personId,
            name = "${from.firstName} ${from.familyName}",
            role = mapPosition(from.defaultPlayingPosition),
            photo = from.images?.photo?.large?.url,
            leagueId = from.leagueId,
            dob = from.dob,
            gender = from.gender,
            nickName = from.nickName,
            height = from.height,
            weight = from.weight,
            nationality = from.nationality,
            nationalityCode = from.nationalityCode,
            nationalityCodeIOC = from.nationalityCodeIOC,
            facebook = from.facebook,
            website = getMerchUrl(from.primaryTeamId),
            twitter = from.twitter,
            instagram = from.instagram,
            youtube = from.youtube,
            tiktok = from.tiktok,
            birthPlace = socials?.hometown,
            number = from.defaultShirtNumber,
            teamId = from.primaryTeamId,
        )

    /**
     * Unlike the team-info mapper, a missing team or code skips formatting, so the result is null
     * rather than a URL.
     */
    private fun getMerchUrl(teamId: String?) =
        configRepository.getRemoteConfig().teams.find { it.id == teamId }?.code?.let { teamCode ->
            CLUB_MERCH_URL.format(teamCode)
        }

    companion object {

        private const val CLUB_MERCH_URL = "https://www.store.example/collections/jerseys-%s"

        /**
         * Maps short position codes to roles: "PG" and "G" both give GUARD. Matching is exact and
         * case-sensitive, and null or any other code gives NONE.
         */
        fun mapPosition(position: String?) = when (position) {
            "C" -> CENTER
            "G", "PG" -> GUARD
            "F" -> FORWARD
            else -> NONE
        }
    }
}
