/*
 * Maps team records from the data source, and saved favourite-team rows, into team entities. The
 * list mapping keeps input order and uses the same defaults as the details mapping: an empty id
 * and name, a null colour when parsing fails, and WOMEN for any division other than "men".
 */
package com.jalrelix.data.mapper

import android.graphics.Color
import com.jalrelix.config.core.entity.TeamDivision
import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData

class TeamsOneDataMapper {

    fun mapTeams(from: List<TeamOneData>): List<TeamEntity> {
        return from.map {
            val id = it.teamId ?: ""
            val name = it.name ?: ""
            val color = it.primaryColor?.let {
                try {
                    Color.parseColor(it)
                } catch (e: Exception) {
                    null
                }
            }
            // The logo is the record's own URL. Website and arena are not passed, so they keep the
            // entity's defaults.
            val logo = it.logoUrl
            val conferenceName = it.conference
            val tag = it.clubDomain
            val gender = it.division
            val genderDivision =
                if (gender == "men") TeamDivision.MEN else TeamDivision.WOMEN

            // return@map gives this entity for the current record instead of returning from
            // mapTeams.
            return@map TeamEntity(
                id = id,
                name = name,
                color = color,
                logo = logo,
                logoWithoutBackground = null,
                code = null,
                tag = tag,
                videoTeamId = null,
                division = genderDivision,
                conferenceName = conferenceName
            )
        }
    }

    fun mapFavTeam(team: FavoriteTeamDb): TeamEntity {
        // Favourite rows carry every field directly. Only gender is converted, and any value other
        // than "men" becomes WOMEN.
        val gender = if (team.gender == "men") TeamDivision.MEN else TeamDivision.WOMEN
        return TeamEntity(
            id = team.id,
            name = team.name,
            color = team.color,
            logo = team.logo,
            logoWithoutBackground = team.logoWithoutBackground,
            code = team.code,
            tag = team.tag,
            videoTeamId = team.videoTeamId,
            division = gender,
            conferenceName = team.conferenceName
        )
    }
}
