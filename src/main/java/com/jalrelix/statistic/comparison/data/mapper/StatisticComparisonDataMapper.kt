/*
 * Turns team statistics from two feed shapes into a StatisticComparisonEntity that pairs a left
 * (home) team with a right (away) team, and turns team lists into ComparisonTeamEntity rows. Both
 * comparison paths first find each team's record. They then walk every
 * StatisticComparisonEntity.Type in declaration order and send each one to either a value builder
 * or a percentage builder, which parse the text to Float and mark the larger side with isHighest.
 * The NBL1 path turns its fields into strings first so it can reuse the same builders, and it
 * passes false so its percentages are not scaled. Only mapTeam reads shared state: the remote
 * config held by configRepository.
 */
package com.jalrelix.statistic.comparison.data.mapper

import com.google.gson.internal.LinkedTreeMap
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.nbl.data.entity.TeamData
import com.jalrelix.matchcenter.summary.nbl.core.entity.StatComparisonEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.StatsComparisonEntity
import com.jalrelix.matchcenter.summary.nbl.data.entity.NblMatchStatsData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticTeamsOneData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.statistic.comparison.core.entity.ComparisonTeamEntity
import com.jalrelix.statistic.comparison.core.entity.StatisticComparisonEntity
import com.jalrelix.statistic.comparison.data.entity.NblComparisonTeamsData

/**
 * configRepository is read only by mapTeam, once for each team mapped.
 */
class StatisticComparisonDataMapper(
    private val configRepository: ConfigRepository
) {

    fun mapComparison(
        stats: LinkedTreeMap<String, NblComparisonTeamsData>,
        homeTeam: String,
        awayTeam: String
    ): StatisticComparisonEntity {
        // The home record is the first key, in the map's iteration order, that contains homeTeam
        // as a substring. Only the first element of its data list is used, and no match or an
        // empty list yields null, which leaves every value for that side null.
        val homeTeamStats = stats.keys.firstOrNull { it.contains(homeTeam) }?.let { stats[it]?.data?.firstOrNull() }
        // Same lookup for the away side, so if one key contains both ids, both sides can resolve
        // to the same record.
        val awayTeamStats = stats.keys.firstOrNull { it.contains(awayTeam) }?.let { stats[it]?.data?.firstOrNull() }
        return StatisticComparisonEntity(
            leftTeamId = homeTeam,
            rightTeamId = awayTeam,
            stats = mapTeamStatsComparison(homeTeamStats, awayTeamStats)
        )
    }

    /**
     * Produces one entry per Type constant, in enum order. The when is an expression over an enum,
     * so a new Type will not compile until it gets a branch here and in mapTeamStatsComparisonOne.
     */
    private fun mapTeamStatsComparison(
        homeTeamStats: NblMatchStatsData?,
        awayTeamStats: NblMatchStatsData?
    ): List<StatsComparisonEntity<StatisticComparisonEntity.Type>> =
        StatisticComparisonEntity.Type.values().map { type ->
            when (type) {
                // The three shooting percentages go through the default isNeedToMultiply and are
                // scaled by 100, so "0.456" becomes 45.6.
                StatisticComparisonEntity.Type.FIELD_GOALS ->
                    mapPercentageStat(type, homeTeamStats?.fieldGoalsPercentage, awayTeamStats?.fieldGoalsPercentage)
                StatisticComparisonEntity.Type.THREE_POINTERS ->
                    mapPercentageStat(type, homeTeamStats?.threePointersPercentage, awayTeamStats?.threePointersPercentage)
                StatisticComparisonEntity.Type.FREE_THROWS ->
                    mapPercentageStat(type, homeTeamStats?.freeThrowsPercentage, awayTeamStats?.freeThrowsPercentage)
                StatisticComparisonEntity.Type.ASSISTS ->
                    mapValueStats(type, homeTeamStats?.asistsAverage, awayTeamStats?.asistsAverage)
                StatisticComparisonEntity.Type.REBOUNDS_TOTAL ->
                    mapValueStats(type, homeTeamStats?.reboundsTotalAverage, awayTeamStats?.reboundsTotalAverage)
                StatisticComparisonEntity.Type.REBOUNDS_OFFENSIVE ->
                    mapValueStats(type, homeTeamStats?.reboundsOffensiveAverage, awayTeamStats?.reboundsOffensiveAverage)
                StatisticComparisonEntity.Type.REBOUNDS_DEFENSIVE ->
                    mapValueStats(type, homeTeamStats?.reboundsDefensiveAverage, awayTeamStats?.reboundsDefensiveAverage)
                StatisticComparisonEntity.Type.STEALS ->
                    mapValueStats(type, homeTeamStats?.stealsAverage, awayTeamStats?.stealsAverage)
                StatisticComparisonEntity.Type.BLOCKS ->
                    mapValueStats(type, homeTeamStats?.blocksAverage, awayTeamStats?.blocksAverage)
                StatisticComparisonEntity.Type.TURNOVERS ->
                    mapValueStats(type, homeTeamStats?.turnoversAverage, awayTeamStats?.turnoversAverage)
                StatisticComparisonEntity.Type.POINTS ->
                    mapValueStats(type, homeTeamStats?.pointsAverage, awayTeamStats?.pointsAverage)
                // GAMES gets the same one-decimal formatting as the averages, so a count of "20"
                // is shown as "20.0".
                StatisticComparisonEntity.Type.GAMES ->
                    mapValueStats(type, homeTeamStats?.games, awayTeamStats?.games)
            }
        }

    /**
     * Parses both sides once and gives each builder its own value first and the opponent's second,
     * so left and right are judged against each other symmetrically.
     */
    private fun <TYPE : Any> mapValueStats(
        type: TYPE,
        stat: String?,
        otherStat: String?
    ): StatsComparisonEntity<TYPE> {
        val statFloat = stat?.toFloatOrNull()
        val otherStatFloat = otherStat?.toFloatOrNull()
        // Display text is rounded to one decimal with String.format, which uses the default
        // locale: "12.345" gives "12.3", or "12,3" where the locale uses a comma. Text that does
        // not parse gives a null value.
        return StatsComparisonEntity(
            left = mapValueStat(type, statFloat?.let { "%.1f".format(it) }, statFloat, otherStatFloat),
            right = mapValueStat(type, otherStatFloat?.let { "%.1f".format(it) }, otherStatFloat, statFloat)
        )
    }

    /**
     * isHighest is a strict greater-than, with missing values counted as 0. Equal values mark
     * neither side, and 3.5 against a missing opponent marks this side.
     */
    private fun <TYPE : Any> mapValueStat(
        type: TYPE,
        stat: String?,
        statFloat: Float?,
        otherStatFloat: Float?
    ): StatComparisonEntity.Value<TYPE> =
        StatComparisonEntity.Value(
            type = type,
            value = stat,
            isHighest = (statFloat ?: 0F) > (otherStatFloat ?: 0F)
        )

    /**
     * isNeedToMultiply is nullable, and only an explicit true scales by 100; false and null both
     * keep the parsed number as it is.
     */
    private fun <TYPE : Any> mapPercentageStat(
        type: TYPE,
        stat: String?,
        otherStat: String?,
        isNeedToMultiply: Boolean? = true
    ): StatsComparisonEntity<TYPE> {
        val toPercentage = { value: String? ->
            if (isNeedToMultiply == true) value?.toFloatOrNull()?.times(other = 100f) else value?.toFloatOrNull()
        }
        val statPercentageValue = toPercentage(stat)
        val otherStatPercentageValue = toPercentage(otherStat)
        return StatsComparisonEntity(
            left = mapPercentageStatFloat(type, statPercentageValue, otherStatPercentageValue),
            right = mapPercentageStatFloat(type, otherStatPercentageValue, statPercentageValue)
        )
    }

    /**
     * Only percentage is filled here, and firstValue and secondValue are always null from this
     * mapper. The number is not rounded, so 0.4567 scaled becomes about 45.67.
     */
    private fun <TYPE> mapPercentageStatFloat(
        type: TYPE,
        statPercentageValue: Float?,
        otherStatPercentageValue: Float?
    ): StatComparisonEntity.Percentage<TYPE> =
        StatComparisonEntity.Percentage(
            type = type,
            firstValue = null,
            secondValue = null,
            percentage = statPercentageValue,
            isHighest = (statPercentageValue ?: 0F) > (otherStatPercentageValue ?: 0F)
        )

    fun mapTeams(teams: List<TeamData>): List<ComparisonTeamEntity> =
        teams.map { mapTeam(it) }

    private fun mapTeam(teamData: TeamData): ComparisonTeamEntity {
        // A null id becomes an empty string, and that is also the id the entity receives.
        val id = teamData.id ?: ""
        // The remote config is fetched again for every team and matched case-insensitively on id.
        // name and logo come from the matching config entry and stay null when none matches, while
        // nameApi always keeps the feed's teamName.
        val configTeam = configRepository.getRemoteConfig().teams.find { id.equals(it.id, ignoreCase = true) }
        return ComparisonTeamEntity(
            id = id,
            name = configTeam?.name,
            nameApi = teamData.teamName,
            logo = configTeam?.logo
        )
    }
    // NBL1
    fun mapTeamsOne(teams: List<TeamOneData>): List<ComparisonTeamEntity> =
        teams.map {
            // NBL1 teams skip the config lookup: name and nameApi both take the feed name, and the
            // logo comes from the feed's logoUrl. A null teamId becomes an empty string.
            ComparisonTeamEntity(
                id = it.teamId ?: "",
                name = it.name,
                nameApi = it.name,
                logo = it.logoUrl
            )
        }

    fun mapComparisonOne(
        stats: List<StatisticTeamsOneData>,
        homeTeam: String,
        awayTeam: String,
    ): StatisticComparisonEntity {
        // Unlike mapComparison, teams are matched by exact teamId equality rather than substring.
        // The first match wins, and no match leaves that side null.
        val homeTeamStats = stats.firstOrNull { it.teamDetails?.teamId == homeTeam }
        val awayTeamStats = stats.firstOrNull { it.teamDetails?.teamId == awayTeam }
        return StatisticComparisonEntity(
            leftTeamId = homeTeam,
            rightTeamId = awayTeam,
            stats = mapTeamStatsComparisonOne(homeTeamStats, awayTeamStats)
        )
    }

    /**
     * Each numeric field is put into a string template so the String-based builders can be shared.
     * A null field or a missing team becomes the text "null", which fails toFloatOrNull and so
     * behaves like a missing value.
     */
    private fun mapTeamStatsComparisonOne(
        homeTeamStats: StatisticTeamsOneData?,
        awayTeamStats: StatisticTeamsOneData?
    ): List<StatsComparisonEntity<StatisticComparisonEntity.Type>> =
        StatisticComparisonEntity.Type.values().map { type ->
            when (type) {
                // Passing false skips the 100x scaling, so a value of 45.6 is kept as 45.6.
                StatisticComparisonEntity.Type.FIELD_GOALS ->
                    mapPercentageStat(
                        type,
                        "${homeTeamStats?.statistics?.fieldGoalsPercentage}",
                        "${awayTeamStats?.statistics?.fieldGoalsPercentage}",
                        false
                    )
                StatisticComparisonEntity.Type.THREE_POINTERS ->
                    mapPercentageStat(
                        type,
                        "${homeTeamStats?.statistics?.pointsThreePercentage}",
                        "${awayTeamStats?.statistics?.pointsThreePercentage}",
                        false
                    )
                StatisticComparisonEntity.Type.FREE_THROWS ->
                    mapPercentageStat(
                        type,
                        "${homeTeamStats?.statistics?.freeThrowsPercentage}",
                        "${awayTeamStats?.statistics?.freeThrowsPercentage}",
                        false
                    )
                // Per-game figures get the same one-decimal formatting and strict comparison as in
                // mapTeamStatsComparison, so 18.25 against 18.25 marks neither side.
                StatisticComparisonEntity.Type.ASSISTS ->
                    mapValueStats(
                        type,
                        "${homeTeamStats?.statistics?.assistsPerGame}",
                        "${awayTeamStats?.statistics?.assistsPerGame}"
                    )
                StatisticComparisonEntity.Type.REBOUNDS_TOTAL ->
                    mapValueStats(
                        type,
                        "${homeTeamStats?.statistics?.reboundsPerGame}",
                        "${awayTeamStats?.statistics?.reboundsPerGame}"
                    )
                StatisticComparisonEntity.Type.REBOUNDS_OFFENSIVE ->
                    mapValueStats(
                        type,
                        "${homeTeamStats?.statistics?.reboundsOffensivePerGame}",
                        "${awayTeamStats?.statistics?.reboundsOffensivePerGame}"
                    )
                StatisticComparisonEntity.Type.REBOUNDS_DEFENSIVE ->
                    mapValueStats(
                        type,
                        "${homeTeamStats?.statistics?.reboundsDefensivePerGame}",
                        "${awayTeamStats?.statistics?.reboundsDefensivePerGame}"
                    )
                StatisticComparisonEntity.Type.STEALS ->
                    mapValueStats(
                        type,
                        "${homeTeamStats?.statistics?.stealsPerGame}",
                        "${awayTeamStats?.statistics?.stealsPerGame}"
                    )
                StatisticComparisonEntity.Type.BLOCKS ->
                    mapValueStats(
                        type,
                        "${homeTeamStats?.statistics?.blocksPerGame}",
                        "${awayTeamStats?.statistics?.blocksPerGame}"
                    )
                StatisticComparisonEntity.Type.TURNOVERS ->
                    mapValueStats(
                        type,
                        "${homeTeamStats?.statistics?.turnoversPerGame}",
                        "${awayTeamStats?.statistics?.turnoversPerGame}"
                    )
                StatisticComparisonEntity.Type.POINTS ->
                    mapValueStats(
                        type,
                        "${homeTeamStats?.statistics?.pointsPerGame}",
                        "${awayTeamStats?.statistics?.pointsPerGame}"
                    )
                // GAMES also goes through mapValueStats, so the higher game count is flagged as
                // highest like any other stat.
                StatisticComparisonEntity.Type.GAMES ->
                    mapValueStats(
                        type,
                        "${homeTeamStats?.statistics?.games}",
                        "${awayTeamStats?.statistics?.games}"
                    )
            }
        }
}
