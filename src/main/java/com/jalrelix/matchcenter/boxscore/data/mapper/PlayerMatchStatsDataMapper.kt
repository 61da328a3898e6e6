/*
 * Groups a match's raw per-player stat rows into home and away box scores, each split into
 * starters and bench. mapStats drives the flow: each row is converted by mapStat, which computes a
 * derived SuperCoach score via calculateSuperCoach and delegates percentage and minute parsing to
 * the abstract hooks. Rows are then routed by team id into four lists that mapTeamStats wraps per
 * team. Subclasses supply only mapPercentage and mapMinute.
 */
package com.jalrelix.matchcenter.boxscore.data.mapper

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.matchcenter.boxscore.core.entity.PlayerMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.core.entity.TeamPlayersMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.core.entity.TeamsPlayersMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.data.entity.PlayerMatchStatsData

abstract class PlayerMatchStatsDataMapper {

    /**
     * Rows keep their input order within each of the four lists, because each row is appended as
     * it is visited.
     */
    fun mapStats(
        match: MatchEntity,
        stats: List<PlayerMatchStatsData>
    ): TeamsPlayersMatchStatsEntity {
        val homeStarters = mutableListOf<PlayerMatchStatsEntity>()
        val homeBench = mutableListOf<PlayerMatchStatsEntity>()
        val awayStarters = mutableListOf<PlayerMatchStatsEntity>()
        val awayBench = mutableListOf<PlayerMatchStatsEntity>()

        stats.forEach { data ->
            val stat = mapStat(data)
            // A null isStarter flag counts as not starting, so such players land on the bench.
            val isStarter = data.isStarter == true
            // Team ids are compared ignoring case, and home is checked first. A row whose teamId
            // matches neither team, or whose team is null, is silently dropped.
            if (match.homeTeam?.id?.equals(data.teamId, true) == true) {
                if (isStarter) {
                    homeStarters.add(stat)
                } else {
                    homeBench.add(stat)
                }
            } else if (match.awayTeam?.id?.equals(data.teamId, true) == true) {
                if (isStarter) {
                    awayStarters.add(stat)
                } else {
                    awayBench.add(stat)
                }
            }
        }

        // If a team is absent from the match, its side of the result is null even when rows were
        // collected for it.
        val homeTeamStats = mapTeamStats(match.homeTeam, homeStarters, homeBench)
        val awayTeamStats = mapTeamStats(match.awayTeam, awayStarters, awayBench)
        return TeamsPlayersMatchStatsEntity(homeTeamStats, awayTeamStats)
    }

    /**
     * Returns null when team is null; otherwise wraps the given starters and bench lists with the
     * team.
     */
    protected fun mapTeamStats(
        team: TeamEntity?,
        starters: MutableList<PlayerMatchStatsEntity>,
        bench: MutableList<PlayerMatchStatsEntity>
    ): TeamPlayersMatchStatsEntity? = team?.let {
        TeamPlayersMatchStatsEntity(
            team,
            starters,
            bench
        )
    }

    /**
     * Stat fields are passed through as strings; only the percentages, the minutes (stored as
     * seconds by the subclass's mapMinute) and the computed SuperCoach score are transformed.
     */
    private fun mapStat(stat: PlayerMatchStatsData): PlayerMatchStatsEntity {
        return PlayerMatchStatsEntity(
            personId = stat.personId,
            firstName = stat.firstName,
            familyName = stat.familyName,
            teamId = stat.teamId,
            playingPosition = stat.playingPosition,
            superCoach = calculateSuperCoach(
                points = stat.points,
                rebounds = stat.reboundsTotal,
                assists = stat.assists,
                blocks = stat.blocks,
                steals = stat.steals,
                turnovers = stat.turnovers
            ),
            seconds = mapMinute(stat.minutes),
            points = stat.points,
            reboundsTotal = stat.reboundsTotal,
            assists = stat.assists,
            steals = stat.steals,
            blocks = stat.blocks,
            fieldGoalsMade = stat.fieldGoalsMade,
            fieldGoalsAttempted = stat.fieldGoalsAttempted,
            fieldGoalsPercentage = mapPercentage(stat.fieldGoalsPercentage),
            twoPointersMade = stat.twoPointersMade,
            twoPointersAttempted = stat.twoPointersAttempted,
            twoPointersPercentage = mapPercentage(stat.twoPointersPercentage),
            threePointersMade = stat.threePointersMade,
            threePointersAttempted = stat.threePointersAttempted,
            threePointersPercentage = mapPercentage(stat.threePointersPercentage),
            freeThrowsMade = stat.freeThrowsMade,
            freeThrowsAttempted = stat.freeThrowsAttempted,
            freeThrowsPercentage = mapPercentage(stat.freeThrowsPercentage),
            reboundsOffensive = stat.reboundsOffensive,
            reboundsDefensive = stat.reboundsDefensive,
            turnovers = stat.turnovers,
            foulsPersonal = stat.foulsPersonal,
            plusMinusPoints = stat.plusMinusPoints,
            jersey = stat.jersey
        )
    }

    /**
     * Example: 20 points, 10 rebounds, 5 assists, 1 block, 2 steals and 3 turnovers give
     * 20+10+10+3+6-6 = 43. Points and rebounds reach 10, so the bonus makes it 48.
     */
    protected fun calculateSuperCoach(
        points: String?,
        rebounds: String?,
        assists: String?,
        blocks: String?,
        steals: String?,
        turnovers: String?
    ): Int {
        val pointsInt = points.getStatsInt()
        val reboundsInt = rebounds.getStatsInt()
        val assistsInt = assists.getStatsInt()
        val blocksInt = blocks.getStatsInt()
        val stealsInt = steals.getStatsInt()
        val turnoversInt = turnovers.getStatsInt()

        // Number of categories reaching double digits; two earn 5 bonus points, more earn 10
        val reachStatsCount = listOf(
            pointsInt,
            reboundsInt,
            assistsInt,
            blocksInt,
            stealsInt
        ).count { stat -> stat >= 10 }

        // The trailing ifs parse as one expression: when the count is 2 it adds 5, otherwise the
        // else branch adds 0 plus 10 if the count exceeds 2. Turnovers never count toward the
        // bonus.
        return pointsInt +
                reboundsInt +
                assistsInt.times(2) +
                blocksInt.times(3) +
                stealsInt.times(3) +
                turnoversInt.times(-2) +
                if (reachStatsCount == 2) 5 else 0 +
                        if (reachStatsCount > 2) 10 else 0
    }

    /**
     * Null, blank or non-integer text such as "12.5" yields 0 rather than failing.
     */
    private fun String?.getStatsInt(): Int = this?.toIntOrNull() ?: 0

    /**
     * Nullable return lets implementations report an unparseable value without throwing.
     */
    abstract fun mapPercentage(percentage: String?): Float?

    abstract fun mapMinute(time: String?): Long?
}
