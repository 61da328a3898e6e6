/*
 * Turns team entities into favorite-flagged composites and into FavoriteTeamDb rows for local
 * storage. mapTeams decides which team is the favorite and hands each pair to mapToComposite. The
 * two database mappings copy the same team fields and store the division's name, lowercased, as
 * gender. The division variant also sets a primary key taken from getTeamPrimaryKey.
 */
package com.jalrelix.teams.data.mapper

import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb
import com.jalrelix.teams.core.entity.FavoriteTeamEntity

object TeamsEntityMapper {

    fun mapToComposite(
        team: TeamEntity,
        isFavorite: Boolean,
    ): FavoriteTeamEntity {
        return FavoriteTeamEntity(
            team = team,
            isFavorite = isFavorite
        )
    }

    fun mapTeams(
        teams: List<TeamEntity>,
            favoriteTeamId: String?
        ): List<FavoriteTeamEntity> {
            // The id is compared as a string, so a null or unmatched favoriteTeamId leaves every
            // team non-favorite. At most teams sharing that id are flagged.
            return teams.map { team ->
                val isFavorite = team.id.toString() == favoriteTeamId
                mapToComposite(team = team, isFavorite = isFavorite)
        }
    }

    /**
     * primaryKey is not passed here, so FavoriteTeamDb's own value for it is used.
     */
    fun mapTeamToDbEntity(team: TeamEntity): FavoriteTeamDb {
        return FavoriteTeamDb(
            id = team.id,
            name = team.name,
            color = team.color,
            logo = team.logo,
            logoWithoutBackground = team.logoWithoutBackground,
            code = team.code,
            tag = team.tag,
            videoTeamId = team.videoTeamId,
            conferenceName = team.conferenceName,
            gender = team.division.name.lowercase(),
        )
    }

    fun mapTeamToDbEntityByDivision(team: TeamEntity): FavoriteTeamDb {
        return FavoriteTeamDb(
            primaryKey = getTeamPrimaryKey(team),
            id = team.id,
            name = team.name,
            color = team.color,
            logo = team.logo,
            logoWithoutBackground = team.logoWithoutBackground,
            code = team.code,
            tag = team.tag,
            videoTeamId = team.videoTeamId,
            conferenceName = team.conferenceName,
            gender = team.division.name.lowercase(),
        )
    }

    /**
     * The team argument is ignored. Every row built by mapTeamToDbEntityByDivision gets this same
     * constant key.
     */
    private fun getTeamPrimaryKey(team: TeamEntity): String {
        return "favorite_team_primary_key"
    }
}
