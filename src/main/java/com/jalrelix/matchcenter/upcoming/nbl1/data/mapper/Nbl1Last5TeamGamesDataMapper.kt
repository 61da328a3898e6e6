/*
 * Turns optional home and away last-five data into an entity. For each side, the team details go
 * through the team mapper. The first five characters of the overall result string become five
 * flags: true for W, false for L, null otherwise.
 */
package com.jalrelix.matchcenter.upcoming.nbl1.data.mapper

import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.match.nbl1.data.mapper.Nbl1TeamDataMapper
import com.jalrelix.matchcenter.upcoming.core.entity.Last5TeamGamesEntity
import com.jalrelix.matchcenter.upcoming.core.entity.Last5TeamsGamesEntity
import com.jalrelix.matchcenter.upcoming.nbl1.data.entity.Nbl1Last5TeamGamesData

class Nbl1Last5TeamGamesDataMapper(
    private val teamDataMapper: Nbl1TeamDataMapper
) {
    /**
     * Each side is mapped on its own, so a null input leaves only that side null and does not fail
     * the other.
     */
    fun mapTeamsGames(homeTeamGames: Nbl1Last5TeamGamesData?, awayTeamGames: Nbl1Last5TeamGamesData?): Last5TeamsGamesEntity {
        return Last5TeamsGamesEntity(
            homeTeam = homeTeamGames?.let { mapTeamGames(it) },
            awayTeam = awayTeamGames?.let { mapTeamGames(it) }
        )
    }

    private fun mapTeamGames(teamGames: Nbl1Last5TeamGamesData): Last5TeamGamesEntity {
        // take(5) drops any characters after the fifth; a shorter or missing string leaves the
        // later games null.
        val last5 = teamGames.calculated?.overall?.resultString?.take(5)
        val teamEntity: TeamEntity? = teamGames.teamResource?.details?.let(teamDataMapper::mapTeam)
        return Last5TeamGamesEntity(
            team = teamEntity,
            game0 = mapGame(last5, 0),
            game1 = mapGame(last5, 1),
            game2 = mapGame(last5, 2),
            game3 = mapGame(last5, 3),
            game4 = mapGame(last5, 4)
        )
    }

    /**
     * Example: for "wLxW", index 0 is true (case is ignored), 1 is false, 2 is null, 3 is true and
     * 4 is null because it is out of range.
     */
    private fun mapGame(last5: String?, index: Int): Boolean? {
        val result = last5?.getOrNull(index)?.toString()
        return when {
            "W".equals(result, ignoreCase = true) -> true
            "L".equals(result, ignoreCase = true) -> false
            else -> null
        }
    }
}
