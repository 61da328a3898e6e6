/*
 * Builds one team entity from the first logo record and the first team record. The logo is the
 * first image of the logo record. Identity, colour, division, conference, website and arena come
 * from the team record, and empty lists leave those fields at their defaults.
 */
package com.jalrelix.data.mapper

import android.graphics.Color
import com.jalrelix.config.core.entity.TeamDivision
import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamLogoData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData

class NblOneTeamsDetailsDataMapper {

    fun mapTeamDetailsData(
        logoData: List<NblOneTeamLogoData>,
        teamData: List<TeamOneData>
    ): TeamEntity {
        val logoFird = logoData.firstOrNull()
        val logoUrl = logoFird?.images?.firstOrNull()?.url

        val team = teamData.firstOrNull()
        // A missing id or name becomes an empty string, so these two fields are never null.
        val id = team?.teamId ?: ""
        val name = team?.name ?: ""
        // A colour string that cannot be parsed is caught and becomes null, so it does not fail
        // the whole mapping.
        val color = team?.primaryColor?.let {
            try {
                Color.parseColor(it)
            } catch (e: Exception) {
                null
            }
        }
        val videoTeamId = null

        val tag = team?.clubDomain
        val gender = team?.division
        // Only the exact string "men" maps to MEN; anything else, including null, becomes WOMEN.
        val genderDivision = if (gender == "men") {
            TeamDivision.MEN
        } else {
            TeamDivision.WOMEN
        }
        val conferenceName = team?.conference
        val webSite = team?.website
        val arena = team?.teamArena

        return TeamEntity(
            id = id,
            name = name,
            color = color,
            logo = logoUrl,
            logoWithoutBackground = null,

            code = null,
            tag = tag,
            videoTeamId = videoTeamId,
            division = genderDivision,
            conferenceName = conferenceName,
            website = webSite,
            teamArena = arena
        )
    }
}
