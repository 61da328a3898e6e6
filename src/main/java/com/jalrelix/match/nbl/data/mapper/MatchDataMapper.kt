/*
 * Turns match data from two sources into MatchEntity: mapMatch takes a MatchData record, while
 * mapMatchLive combines proxy match info, live status and team data and always marks the result
 * LIVE. Both paths share the same private helpers, which derive match type, season, round, the
 * Sunday daytime flag, the card's watch buttons and betting prices from the remote config. Teams
 * are handed to TeamDataMapper and periods to PeriodDataMapper. The Sunday flag is computed once
 * per match and fed into watch-button selection, so both depend on the same date.
 */
package com.jalrelix.match.nbl.data.mapper

import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.match.core.entity.MatchBettingEntity
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl.data.entity.MatchData
import com.jalrelix.match.nbl.data.entity.ProxyMatchData
import com.jalrelix.match.nbl.data.entity.ProxyMatchDataStatus
import com.jalrelix.match.nbl.data.entity.ProxyTeamsData
import com.jalrelix.nbl.core.trackNonFatal
import com.jalrelix.nbl.core.extensions.AESTCalendar
import com.jalrelix.nbl.core.extensions.getUTCDateFormatter
import com.jalrelix.nbl.core.extensions.safeParse
import com.jalrelix.sportsbet.data.entity.SportsBetEventDetailsData
import com.jalrelix.sportsbet.data.entity.SportsBetMarketData
import com.jalrelix.sportsbet.data.entity.SportsBetOutcomeData
import java.util.Calendar

class MatchDataMapper(
    private val teamDataMapper: TeamDataMapper,
    private val periodDataMapper: PeriodDataMapper
) {
    /**
     * A single calendar is shared by all calls, and isSundayDaytimeGame sets its time before each
     * read, so no call relies on a value left by an earlier one.
     */
    private val calendar = AESTCalendar
    /**
     * Parses the live feed's match time text, for example 2024-03-10 14:30:00, as UTC into epoch
     * milliseconds.
     */
    private val dateParser = getUTCDateFormatter("yyyy-MM-dd HH:mm:ss")

    @Suppress("LongMethod")
    fun mapMatch(
        match: MatchData,
        remoteConfig: RemoteConfigEntity,
        sportsBetEventDetails: SportsBetEventDetailsData?,
    ): MatchEntity {
        // Matching ignores case, so "regular" and "Regular" both give REGULAR, while null or any
        // other text gives UNKNOWN.
        val type = when {
            match.type.equals(TYPE_REGULAR, ignoreCase = true) -> MatchEntity.Type.REGULAR
            match.type.equals(TYPE_FINALS, ignoreCase = true) -> MatchEntity.Type.FINALS
            else -> MatchEntity.Type.UNKNOWN
        }
        val date = match.date
        val homeTeam = match.homeTeam
        val awayTeam = match.awayTeam
        // The checks run in this order, so a record that reports both finished and live counts as
        // FINISHED. A record matching none of them is reported as a non-fatal and kept as UNKNOWN
        // instead of failing the mapping.
        val status = when {
            match.isFinished() -> MatchEntity.Status.FINISHED
            match.isLive() -> MatchEntity.Status.LIVE
            match.isPreGame() -> MatchEntity.Status.PRE_GAME
            else -> MatchEntity.Status.UNKNOWN.also {
                trackNonFatal(this, "Unknown status ${match.status} in $match")
            }
        }
        val homeTeamScore: String?
        val awayTeamScore: String?
        when (status) {
            MatchEntity.Status.PRE_GAME,
            MatchEntity.Status.FINISHED,
            MatchEntity.Status.UNKNOWN -> {
                homeTeamScore = homeTeam?.score
                awayTeamScore = awayTeam?.score
            }
            // During play the live block's scores win, and each side falls back to its team score
            // separately when its live value is missing.
            MatchEntity.Status.LIVE -> {
                homeTeamScore = match.live?.scores?.homeTeam ?: homeTeam?.score
                awayTeamScore = match.live?.scores?.awayTeam ?: awayTeam?.score
            }
        }

        val matchId = match.matchId
        val season = mapSeason(match.round)
        val isSundayDaytimeGame = isSundayDaytimeGame(date)

        // videosId keeps the raw, possibly null id, while id substitutes an empty string;
        // isGameOfWeek is always false here.
        return MatchEntity(
            id = matchId.orEmpty(),
            videosId = matchId,
            seasonId = match.competitionId,
            competitionName = match.competitionName,
            round = mapRound(remoteConfig, type, match.round),
            venue = match.venue?.name,
            season = season,
            type = type,
            status = status,
            period = match.live?.let {
                // Only reached when a live block exists, so matches without one carry a null
                // period.
                periodDataMapper.mapPeriods(
                    period = it.period,
                    periodType = it.periodType
                )
            },
            clock = match.live?.clock,
            date = date,
            timeEndActual = match.timeEndActual,
            isSundayDaytimeGame = isSundayDaytimeGame,
            homeTeamScore = homeTeamScore,
            homeTeam = homeTeam?.let { teamDataMapper.mapTeam(it) },
            awayTeamScore = awayTeamScore,
            awayTeam = awayTeam?.let { teamDataMapper.mapTeam(it) },
            ticketUrl = mapTicketUrl(status),
            watchType = mapWatchType(
                matchId = matchId,
                season = season,
                type = type,
                isSundayDaytimeGame = isSundayDaytimeGame,
                liveVideoId = match.liveVideoId,
                remoteConfig = remoteConfig,
            ),
            betting = mapBetting(
                sportsBetEventDetails = sportsBetEventDetails,
                remoteConfig = remoteConfig,
                homeTeamId = homeTeam?.id,
                awayTeamId = awayTeam?.id
            ),
            isGameOfWeek = false
        )
    }

    @Suppress("LongMethod")
    fun mapMatchLive(
        matchInfo: ProxyMatchData,
        matchStatus: ProxyMatchDataStatus,
        teamsData: ProxyTeamsData,
        remoteConfig: RemoteConfigEntity,
        sportsBetEventDetails: SportsBetEventDetailsData?,
    ): MatchEntity {
        val type = mapType(matchInfo.match?.matchType)
        // A null date here also makes isSundayDaytimeGame false.
        val date = dateParser.safeParse(matchInfo.match?.matchTime)

        // Team slot 0 is home and slot 1 is away. Betting lookups use these raw team ids rather
        // than the mapped teams.
        val homeTeamData = teamsData.teams?.get(TEAM_NUMBER_HOME)?.detail
        val awayTeamData = teamsData.teams?.get(TEAM_NUMBER_AWAY)?.detail

        val matchId = matchInfo.match?.matchId
        val season = mapSeason(matchInfo.match?.roundNumber)
        val isSundayDaytimeGame = isSundayDaytimeGame(date)

        val homeTeam = teamDataMapper.mapTeamLive(homeTeamData)
        // Scores come from the status payload, using the same 0/1 home and away slots as the
        // teams.
        val homeTeamScore = matchStatus.scores?.get(SCORE_NUMBER_HOME)?.score
        val awayTeam = teamDataMapper.mapTeamLive(awayTeamData)
        val awayTeamScore = matchStatus.scores?.get(SCORE_NUMBER_AWAY)?.score

        // This path takes the match as in progress: status is fixed to LIVE, and ticketUrl and
        // timeEndActual are always null.
        return MatchEntity(
            id = matchId.orEmpty(),
            videosId = matchId,
            seasonId = matchInfo.competition?.competitionId,
            competitionName = matchInfo.competition?.competitionName,
            round = mapRound(remoteConfig, type, matchInfo.match?.roundNumber),
            venue = matchInfo.venue?.venueName,
            season = season,
            type = type,
            status = MatchEntity.Status.LIVE,
            period = periodDataMapper.mapPeriods(
                period = matchStatus.period?.current,
                periodType = matchStatus.period?.periodType
            ),
            clock = matchStatus.clock,
            date = date,
            timeEndActual = null,
            isSundayDaytimeGame = isSundayDaytimeGame,
            homeTeamScore = homeTeamScore,
            homeTeam = homeTeam,
            awayTeamScore = awayTeamScore,
            awayTeam = awayTeam,
            ticketUrl = null,
            watchType = mapWatchType(
                matchId = matchId,
                season = season,
                type = type,
                isSundayDaytimeGame = isSundayDaytimeGame,
                liveVideoId = matchInfo.liveVideoId,
                remoteConfig = remoteConfig,
            ),
            betting = mapBetting(
                sportsBetEventDetails = sportsBetEventDetails,
                remoteConfig = remoteConfig,
                homeTeamId = homeTeamData?.teamId,
                awayTeamId = awayTeamData?.teamId
            ),
            isGameOfWeek = false
        )
    }

    private fun mapType(type: String?): MatchEntity.Type = when {
        type.equals(TYPE_REGULAR, ignoreCase = true) -> MatchEntity.Type.REGULAR
        type.equals(TYPE_FINALS, ignoreCase = true) -> MatchEntity.Type.FINALS
        else -> MatchEntity.Type.UNKNOWN
    }

    /**
     * The round text doubles as a season marker, so "preseason" or "BLITZ" in any case picks that
     * season. Null, numeric rounds and any other text count as SEASON.
     */
    private fun mapSeason(roundNumber: String?): MatchEntity.Season = when {
        roundNumber.equals(ROUND_PRESEASON, ignoreCase = true) -> MatchEntity.Season.PRESEASON
        roundNumber.equals(ROUND_BLITZ, ignoreCase = true) -> MatchEntity.Season.BLITZ
        else -> MatchEntity.Season.SEASON
    }

    private fun mapRound(
        remoteConfig: RemoteConfigEntity,
        type: MatchEntity.Type,
        roundNumber: String?
    ): MatchEntity.Round {
        return when (type) {
            // Finals use the display name configured for the raw round number when one is present.
            // Without one, roundNumber "1" yields SemiFinals and "2" yields Finals.
            MatchEntity.Type.FINALS -> {
                val roundName = remoteConfig.roundNumbers[roundNumber]
                if (roundName.isNullOrBlank()) {
                    if (ROUND_SEMI_FINALS == roundNumber) {
                        MatchEntity.Round.SemiFinals
                    } else {
                        MatchEntity.Round.Finals
                    }
                } else {
                    MatchEntity.Round.Name(roundName)
                }
            }
            // Non-finals keep the raw round number, which may be null.
            MatchEntity.Type.REGULAR,
            MatchEntity.Type.UNKNOWN -> MatchEntity.Round.Number(roundNumber)
        }
    }

    @Suppress("MagicNumber")
    private fun isSundayDaytimeGame(date: Long?): Boolean = date?.let {
        calendar.timeInMillis = date
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        hour in 13..17 && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
    } ?: false

    /**
     * Only pre-game matches get a ticket link.
     */
    private fun mapTicketUrl(status: MatchEntity.Status): String? = when (status) {
        MatchEntity.Status.PRE_GAME -> "https://tickets.example/tickets"
        MatchEntity.Status.FINISHED,
        MatchEntity.Status.LIVE,
        MatchEntity.Status.UNKNOWN -> null
    }

    /**
     * Returns null when there are no markets, no match-betting market, or neither team's price is
     * found. If only one price is missing, that side is kept as null in the result.
     */
    private fun mapBetting(
        sportsBetEventDetails: SportsBetEventDetailsData?,
        remoteConfig: RemoteConfigEntity,
        homeTeamId: String?,
        awayTeamId: String?,
    ): MatchBettingEntity? {
        val matchBetting = sportsBetEventDetails?.marketList
            ?.getMatchBettingData()
            ?: return null

        val homeTeamPrice = getWinPrice(
            matchBetting = matchBetting,
            remoteConfig = remoteConfig,
            teamId = homeTeamId
        )
        val awayTeamPrice = getWinPrice(
            matchBetting = matchBetting,
            remoteConfig = remoteConfig,
            teamId = awayTeamId
        )

        if (homeTeamPrice == null && awayTeamPrice == null) return null

        return MatchBettingEntity(
            homeTeamWinPrice = homeTeamPrice,
            awayTeamWinPrice = awayTeamPrice,
            url = remoteConfig.sportsBet.matchBettingUrl,
            description = remoteConfig.sportsBet.matchBettingDescription,
        )
    }

    /**
     * Takes the first market flagged as match betting and ignores any later ones.
     */
    private fun List<SportsBetMarketData>.getMatchBettingData() =
        firstOrNull { it.isMatchBetting() }

    private fun getWinPrice(
        matchBetting: SportsBetMarketData,
        remoteConfig: RemoteConfigEntity,
        teamId: String?
    ): String? {
        // Outcomes are keyed by team name, so the team id is first translated through the remote
        // config's SportsBet team mapping.
        val teamName = remoteConfig.sportsBet.getTeamNameById(teamId)
        return matchBetting.outcomeList?.getWinPriceByName(teamName)
    }

    /**
     * Names are compared ignoring case, and the first matching outcome wins.
     */
    private fun List<SportsBetOutcomeData>.getWinPriceByName(teamName: String?) =
        firstOrNull { teamName.equals(it.name, ignoreCase = true) }
            ?.winPrice

    private fun mapWatchType(
        matchId: String?,
        season: MatchEntity.Season,
        type: MatchEntity.Type,
        isSundayDaytimeGame: Boolean,
        liveVideoId: String?,
        remoteConfig: RemoteConfigEntity,
    ): MatchEntity.WatchType.Buttons {
        // A per-match entry in matchExclusions overrides every season and type rule.
        var watchButtons = remoteConfig.matchCardButtons.matchExclusions[matchId]
        if (watchButtons == null) {
            // Without an override, preseason and blitz have their own sets and finals use finals.
            // Regular or unknown-type season games split on the Sunday daytime flag.
            watchButtons = when (season) {
                MatchEntity.Season.PRESEASON -> remoteConfig.matchCardButtons.preseason
                MatchEntity.Season.BLITZ -> remoteConfig.matchCardButtons.blitz
                MatchEntity.Season.SEASON -> when (type) {
                    MatchEntity.Type.REGULAR,
                    MatchEntity.Type.UNKNOWN ->
                        if (isSundayDaytimeGame) {
                            remoteConfig.matchCardButtons.sundayGames
                        } else {
                            remoteConfig.matchCardButtons.exceptSundayGames
                        }
                    MatchEntity.Type.FINALS -> remoteConfig.matchCardButtons.finals
                }
            }
        }

        // A hidden or missing config gives None. Otherwise a non-blank liveUrl wins over
        // liveVideoId, then a non-blank liveVideoId gives LiveVideo, and anything else gives None.
        val watchButton = watchButtons?.watchButton?.let { config ->
            @Suppress("NestedBlockDepth")
            if (config.isVisible) {
                val url = config.liveUrl
                val text = config.text

                if (url.isNullOrBlank()) {
                    if (liveVideoId.isNullOrBlank()) {
                        MatchEntity.WatchType.Buttons.WatchButton.None
                    } else {
                        MatchEntity.WatchType.Buttons.WatchButton.LiveVideo(text, liveVideoId)
                    }
                } else {
                    MatchEntity.WatchType.Buttons.WatchButton.LiveUrl(text, url)
                }
            } else {
                MatchEntity.WatchType.Buttons.WatchButton.None
            }
        } ?: MatchEntity.WatchType.Buttons.WatchButton.None

        // When no button set is found at all, the watch button is None and the other three buttons
        // are null.
        return MatchEntity.WatchType.Buttons(
            watchButton = watchButton,
            leftButton = watchButtons?.leftButton,
            middleButton = watchButtons?.middleButton,
            rightButton = watchButtons?.rightButton,
        )
    }

    companion object {
        private const val TYPE_REGULAR = "REGULAR"
        private const val TYPE_FINALS = "FINALS"

        private const val ROUND_PRESEASON = "Preseason"
        private const val ROUND_BLITZ = "Blitz"

        /**
         * A finals round number that counts as the semi finals when remote config gives no name
         * for it.
         */
        private const val ROUND_SEMI_FINALS = "1"

        /**
         * Index slots for home and away in the teams and scores collections.
         */
        private const val TEAM_NUMBER_HOME = 0
        private const val TEAM_NUMBER_AWAY = 1
        private const val SCORE_NUMBER_HOME = 0
        private const val SCORE_NUMBER_AWAY = 1
    }
}
