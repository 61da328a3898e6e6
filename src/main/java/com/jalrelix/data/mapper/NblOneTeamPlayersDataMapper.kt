/*
 * Turns player records into roster entities, one per record in input order; each field is read
 * through the nullable details chain, so any missing link gives null rather than an error.
 */
package com.jalrelix.data.mapper

import com.jalrelix.match.nbl1.data.entity.Nbl1PlayerData
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import com.jalrelix.teams.data.entity.TeamRoasterSocialsData
import com.jalrelix.teams.data.mapper.TeamRoasterMapper

class NblOneTeamPlayersDataMapper {

    fun map(
        from: List<Nbl1PlayerData>,
        socials: TeamRoasterSocialsData?,
    ): List<TeamRoasterEntity> {
        // Birthplace comes from the socials record, so every entry shares one hometown, and the
        // photo uses only the first image.
        return from.map {
            TeamRoasterEntity(
                id = it.player?.details?.id,
                name = it.player?.details?.nameFullLocal,
                role = TeamRoasterMapper.mapPosition(it.position),
                photo = it.player?.details?.images?.firstOrNull()?.url,
                dob = it.player?.details?.dob,
                nationality = it.player?.details?.nationality,
                birthPlace = socials?.hometown,
                number = it.player?.details?.number
            )
        }
    }
}
