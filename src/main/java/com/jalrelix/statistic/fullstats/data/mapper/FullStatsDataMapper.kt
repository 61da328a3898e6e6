/*
 * Turns player statistic records from two feed shapes into FullStatisticPlayerEntity rows, and
 * also builds filter and team entities. mapFullStats walks a flat FullstatsData list, resolves
 * each player's team against the remote config, and picks a total or per-game field through
 * getValue. mapFullStatsOne instead picks one pre-split list out of StatisticPlayerOneData by
 * comparing the type string with each StatisticType's apiNameOne and apiNameOneAverage keys. In
 * that second shape, minutes arrive as duration strings, and mapMinutes turns them into fractional
 * minutes. mapFilters and mapTeams stand apart from the statistic path, and the class holds no
 * state, so calls may come in any order.
 */
package com.jalrelix.statistic.fullstats.data.mapper

import android.graphics.Color
import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.config.core.entity.TeamDivision
import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.statistic.data.entity.SeasonStatisticData
import com.jalrelix.statistic.fullstats.core.entity.FilterEntity
import com.jalrelix.statistic.fullstats.core.entity.FilterSeasonEntity
import com.jalrelix.statistic.fullstats.core.entity.FullStatisticPlayerEntity
import com.jalrelix.statistic.fullstats.core.entity.StatisticType
import com.jalrelix.statistic.fullstats.data.entity.FullstatsData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneData
import java.util.regex.Pattern

/**
 * Has no fields, and each method's result depends only on its arguments, so one instance can be
 * shared and its methods called in any order.
 */
class FullStatsDataMapper {

    /**
     * Applies the same type and isAverage to every player, so one call yields a single statistic
     * column for the whole list. An empty input gives an empty list.
     */
    fun mapFullStats(
        fullStats: List<FullstatsData>,
        type: String,
        remoteConfig: RemoteConfigEntity,
        isAverage: Boolean
    ): List<FullStatisticPlayerEntity> {
        // Keeps input order one-to-one. No sorting or filtering of players by value happens here.
        return fullStats.map { player ->
            val team = remoteConfig.teams.find {
                it.id == player.teamId
            }
            FullStatisticPlayerEntity(
                id = player.personId.orEmpty(),
                name = player.firstName + " " + player.familyName,
                image = player.images?.photo?.s1?.url,
                team = team?.name ?: player.teamName,
                teamId = team?.id.toString(),
                value = getValue(player, type, isAverage)
            )
        }
    }

    /**
     * Resolves the statistic in two independent steps: the type string picks the StatisticType,
     * and only isAverage chooses between the total and the per-game field. For example, a typeName
     * made of POINTS.apiName followed by Average still resolves to POINTS. It returns sPoints when
     * isAverage is false, because the removed text plays no part in the choice. Every occurrence
     * of Average is removed, not just a trailing one.
     */
    private fun getValue(player: FullstatsData, typeName: String, isAverage: Boolean): Float? {
        // The "Average" suffix is dropped to find the statistic type by its API name
        val statisticType = StatisticType.values().firstOrNull {
            it.apiName == typeName.replace("Average", "")
        }
        // This when is the return value and has an enum subject, so Kotlin requires it to cover
        // every StatisticType constant. Adding a constant to the enum will not compile until a
        // branch is added here.
        return when (statisticType) {
            // No StatisticType has an apiName equal to the stripped string, so the player gets no
            // value.
            null -> null
            StatisticType.POINTS -> if (isAverage) player.sPointsAverage else player.sPoints
            StatisticType.REBOUNDS -> if (isAverage) player.sReboundsTotalAverage else player.sReboundsTotal
            StatisticType.ASSISTS -> if (isAverage) player.sAssistsAverage else player.sAssists
            StatisticType.BLOCKS -> if (isAverage) player.sBlocksAverage else player.sBlocks
            StatisticType.STEALS -> if (isAverage) player.sStealsAverage else player.sSteals
            StatisticType.POINTERS -> if (isAverage) player.sThreePointersMadeAvarage else player.sThreePointersMade
            StatisticType.MINUTES -> if (isAverage) player.sMinutesAverage else player.sMinutes
            StatisticType.EFFICIENCY -> if (isAverage) player.sEfficiencyAverage else player.sEfficiency
            StatisticType.FIELD_GOALS_MADE -> if (isAverage) player.sFieldGoalsMadeAverage else player.sFieldGoalsMade
            StatisticType.TWO_POINTERS_MADE -> if (isAverage) player.sTwoPointersMadeAverage else player.sTwoPointersMade
            StatisticType.FREE_THROW_MADE -> if (isAverage) player.sFreeThrowsMadeAverage else player.sFreeThrowsMade
            StatisticType.OREB -> if (isAverage) player.sReboundsOffensiveAverage else player.sReboundsOffensive
            StatisticType.DREB -> if (isAverage) player.sReboundsDefensiveAverage else player.sReboundsDefensive
        }
    }

    /**
     * Passes teams through unchanged and converts each season record into a FilterSeasonEntity,
     * keeping order. A null seasons list stays null rather than becoming an empty list.
     */
    fun mapFilters(
        teams: List<TeamEntity>,
        seasons: List<SeasonStatisticData>?,
    ) = FilterEntity(
        teams = teams,
        seasons = seasons?.map {
            // A record with a season value uses competitionId as the competition key and that
            // season as the label. A record without one falls back to seasonId as the key and
            // nameLocal as the label, so both shapes fill the same two fields.
            if (it.season != null) {
                FilterSeasonEntity(competition = it.competitionId, seasonName = it.season)
            } else {
                FilterSeasonEntity(competition = it.seasonId, seasonName = it.nameLocal)
            }
        }
    )

    /**
     * Returns one of three results. It gives a mapped list when type equals a known key and that
     * key's list is present. It gives null when the key matches but the list is null. It gives an
     * empty list when type equals no key. Every branch builds entities the same way; branches
     * differ only in which list and which statistics field they read.
     */
    fun mapFullStatsOne(
        fullStats: StatisticPlayerOneData,
        type: String
    ): List<FullStatisticPlayerEntity>? {
        // Conditions are checked top to bottom, and the first equal key wins, so if two constants
        // ever shared a key string, the earlier branch would take it. The lists arrive already
        // split by statistic, so no per-player choice between total and average happens here.
        return when {
            type == StatisticType.POINTS.apiNameOne -> fullStats.points?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.points
                )

            }

            // The per-game key reads its own pointsPerGame list, and the value comes from the
            // matching pointsPerGame statistic rather than from points.
            type == StatisticType.POINTS.apiNameOneAverage -> fullStats.pointsPerGame?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.pointsPerGame
                )
            }

            type == StatisticType.REBOUNDS.apiNameOne -> fullStats.rebounds?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.rebounds
                )

            }

            type == StatisticType.REBOUNDS.apiNameOneAverage -> fullStats.reboundsPerGame?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.reboundsPerGame
                )

            }

            type == StatisticType.ASSISTS.apiNameOne -> fullStats.assists?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.assists
                )

            }

            type == StatisticType.ASSISTS.apiNameOneAverage -> fullStats.assistsPerGame?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.assistsPerGame
                )

            }

            type == StatisticType.STEALS.apiNameOne -> fullStats.steals?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.steals
                )

            }

            type == StatisticType.STEALS.apiNameOneAverage -> fullStats.stealsPerGame?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.stealsPerGame
                )

            }

            type == StatisticType.BLOCKS.apiNameOne -> fullStats.blocks?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.blocks
                )

            }

            type == StatisticType.BLOCKS.apiNameOneAverage -> fullStats.blocksPerGame?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.blocksPerGame
                )

            }

            type == StatisticType.POINTERS.apiNameOne -> fullStats.pointsThreeMade?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.threePointersMade
                )

            }

            // For the POINTERS average key, both the list and the value are the three-point
            // percentage ones, not a per-game count of threes made.
            type == StatisticType.POINTERS.apiNameOneAverage -> fullStats.pointsThreePercentage?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.pointsThreePercentage
                )

            }

            // Both minutes branches pass the duration string through mapMinutes. A missing
            // statistics object or an unreadable duration yields 0 rather than null, unlike every
            // other statistic in this method.
            type == StatisticType.MINUTES.apiNameOneAverage -> fullStats.minutesPerGame?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = mapMinutes(player.statistics?.minutesPerGame)
                )

            }

            // This branch does the same conversion as the per-game branch above, applied to the
            // season total duration.
            type == StatisticType.MINUTES.apiNameOne -> fullStats.minutes?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = mapMinutes(player.statistics?.minutes)
                )
            }

            type == StatisticType.EFFICIENCY.apiNameOneAverage -> fullStats.efficiencyPerGame?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.efficiencyPerGame
                )
            }

            type == StatisticType.EFFICIENCY.apiNameOne -> fullStats.efficiency?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.efficiency
                )
            }

            // The average keys of FIELD_GOALS_MADE, TWO_POINTERS_MADE and FREE_THROW_MADE likewise
            // read percentage lists and percentage fields, not per-game made counts.
            type == StatisticType.FIELD_GOALS_MADE.apiNameOneAverage -> fullStats.fieldGoalsPercentage?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.fieldGoalsPercentage
                )
            }

            type == StatisticType.FIELD_GOALS_MADE.apiNameOne -> fullStats.fieldGoalsMade?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.fieldGoalsMade
                )
            }

            type == StatisticType.TWO_POINTERS_MADE.apiNameOneAverage -> fullStats.pointsTwoPercentage?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.pointsTwoPercentage
                )
            }

            type == StatisticType.TWO_POINTERS_MADE.apiNameOne -> fullStats.pointsTwoMade?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.pointsTwoMade
                )
            }

            type == StatisticType.FREE_THROW_MADE.apiNameOneAverage -> fullStats.freeThrowsPercentage?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.freeThrowsPercentage
                )
            }

            type == StatisticType.FREE_THROW_MADE.apiNameOne -> fullStats.freeThrowsMade?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.freeThrowsMade
                )
            }

            type == StatisticType.OREB.apiNameOneAverage -> fullStats.reboundsOffensivePerGame?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.reboundsOffensivePerGame
                )
            }

            type == StatisticType.OREB.apiNameOne -> fullStats.reboundsOffensive?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.reboundsOffensive
                )
            }

            type == StatisticType.DREB.apiNameOneAverage -> fullStats.reboundsDefensivePerGame?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.reboundsDefensivePerGame
                )
            }

            type == StatisticType.DREB.apiNameOne -> fullStats.reboundsDefensive?.map { player ->
                FullStatisticPlayerEntity(
                    id = player.playerDetails?.personId.orEmpty(),
                    name = player.playerDetails?.nameFull,
                    image = player.playerDetails?.images?.firstOrNull()?.url,
                    team = player.teamDetails?.nameFull,
                    teamId = player.teamDetails?.nameFull,
                    value = player.statistics?.reboundsDefensive
                )
            }

            else -> {
                // Reached when type equals none of the keys above. Returning an empty list rather
                // than null tells callers the type was unknown, not that a known list was absent.
                emptyList()
            }
        }
    }

    // Parses an ISO-8601 duration and returns it in minutes
    private fun mapMinutes(value: String?): Float {
        // The pattern is compiled on every call. Group 1 is the overall sign, 2 the days, 3 the
        // whole time part starting with T, 4 the hours, 5 the minutes, 6 the whole seconds and 7
        // the fractional seconds. matches() requires the entire string to fit. CASE_INSENSITIVE
        // also accepts lowercase letters, such as pt5m.
        val matcher = Pattern.compile(
            "([-+]?)P" + "(?:([-+]?[0-9]+)D)?" + "(" + "T" + "(?:([-+]?[0-9]+)H)?" + "(?:([-+]?[0-9]+)M)?" + "(?:([-+]?[0-9]+)(?:[.,]([0-9]{0,9}))?S)?" + ")?", Pattern.CASE_INSENSITIVE
        ).matcher(value.orEmpty())
        // Rejects strings that do not match, including the empty string that a null input becomes,
        // since P is required. It also rejects a bare time marker such as PT, whose group 3 is
        // just T with no hours, minutes or seconds after it.
        if (!matcher.matches() || "T" == matcher.group(3)) {
            return 0.0f
        }
        val daysText = matcher.group(2)
        val hoursText = matcher.group(4)
        val minutesText = matcher.group(5)
        val secondsText = matcher.group(6)
        // A matching string can still carry no parts: P alone matches with groups 2 to 6 all null
        // and lands in the else branch, returning 0.
        if (daysText != null || hoursText != null || minutesText != null || secondsText != null) {
            // A part too large for a Long makes toLongOrNull return null, so that part counts as
            // 0. The overall sign in group 1 and the fraction in group 7 are never read, so PT1.9S
            // counts as one whole second.
            val days = daysText?.toLongOrNull() ?: 0L
            val hours = hoursText?.toLongOrNull() ?: 0L
            val minutes = minutesText?.toLongOrNull() ?: 0L
            val seconds = secondsText?.toLongOrNull() ?: 0L
            // Every part is folded into whole seconds first. PT1H2M30S gives 1*3600 + 2*60 + 30 =
            // 3750 seconds. P1DT1H gives 86400 + 3600 = 90000 seconds.
            val totalSeconds: Long = (days
                    *(24L *
                    60 * 60
            ) + hours
                    *(60 * 60
            ) + minutes
                    *(60
            ) + seconds
                    )
            // Dividing by a Float keeps the fraction: 3750 / 60f = 62.5 minutes, and PT25M30S
            // gives 1530 / 60f = 25.5.
            val result = totalSeconds / 60f
            return result
        } else {
            return 0.0f
        }
    }

    /**
     * Builds one TeamEntity per feed team, keeping order. An empty list gives an empty list.
     */
    fun mapTeams(teams: List<TeamOneData>): List<TeamEntity> {
        return teams.map { mapTeam(it) }
    }

    /**
     * logoWithoutBackground, code and videoTeamId are always null here. A missing id or name
     * becomes an empty string, and tag is taken from clubDomain.
     */
    private fun mapTeam(team: TeamOneData): TeamEntity {
        return TeamEntity(
            id = team.teamId.orEmpty(),
            name = team.name.orEmpty(),
            color = if (team.primaryColor == null) {
                null
            } else {
                // Color.parseColor throws IllegalArgumentException for text it cannot read, such
                // as a hex value without the leading # sign. Catching the exception leaves this
                // team with a null colour instead of failing the whole mapTeams call.
                try {
                    Color.parseColor(team.primaryColor)
                } catch (e: Exception) {
                    null
                }
            },
            logo = team.logoUrl,
            logoWithoutBackground = null,
            code = null,
            tag = team.clubDomain,
            videoTeamId = null,
            division = if (team.division == "men") TeamDivision.MEN else TeamDivision.WOMEN
        )
    }
}
