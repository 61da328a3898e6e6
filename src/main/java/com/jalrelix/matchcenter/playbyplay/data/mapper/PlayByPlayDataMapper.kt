/*
 * Converts a page of raw play-by-play records of type T into a PlayByPlayPageEntity, with
 * subclasses supplying how each field is read from T. The public mapPlayByPlay passes a logo
 * resolver that matches the record's team id to the home or away team, then delegates to the
 * protected overload. That overload drops records without an action type and, unless isAllPlays is
 * set, keeps only successful scoring plays and period markers. Period markers are then expanded
 * into transition rows, and duplicates are removed before the list is wrapped with the page
 * numbers.
 */
package com.jalrelix.matchcenter.playbyplay.data.mapper

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.PeriodEntity
import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayEntity
import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayPageEntity
import com.jalrelix.matchcenter.playbyplay.data.entity.PlayByPlayData
import com.jalrelix.matchcenter.playbyplay.data.entity.PlayByPlayPageData

abstract class PlayByPlayDataMapper<T : PlayByPlayData> {
    /**
     * Subclass hooks. Each one is called once per kept record while building its entity. mapPeriod
     * must return a period, while the others may return null.
     */
    protected abstract fun mapClock(playByPlay: T): String?

    protected abstract fun mapHomeScore(
        match: MatchEntity,
        playByPlay: T,
    ): Int?

    protected abstract fun mapAwayScore(
        match: MatchEntity,
        playByPlay: T,
    ): Int?

    protected abstract fun mapPeriod(playByPlay: T): PeriodEntity.Periods
    protected abstract fun mapActionNumber(playByPlay: T): Long?

    protected abstract fun getActionType(playByPlay: T): PlayByPlayEntity.ActionType?

    protected abstract fun mapIsSuccess(playByPlay: T): Boolean

    /**
     * Builds the logo resolver from the match's team ids and logos, so subclasses only need the
     * protected overload when they resolve logos differently.
     */
    fun mapPlayByPlay(
        match: MatchEntity,
        playByPlay: PlayByPlayPageData<T>,
        isAllPlays: Boolean = false,
    ): PlayByPlayPageEntity =
        mapPlayByPlay(
            match,
            playByPlay.data,
            playByPlay.page,
            playByPlay.nextPage,
            isAllPlays,
        ) { match, data ->
            getLogo(
                homeTeamId = match.homeTeam?.id,
                homeTeamLogo = match.homeTeam?.logo,
                awayTeamId = match.awayTeam?.id,
                awayTeamLogo = match.awayTeam?.logo,
                playByPlayTeamId = data.teamId,
            )
        }

    protected fun mapPlayByPlay(
        match: MatchEntity,
        playByPlay: List<T>,
        page: Int,
        nextPage: Int?,
        isAllPlays: Boolean = false,
        getLogo: (MatchEntity, T) -> String?,
    ): PlayByPlayPageEntity {
        // A record whose getActionType is null is dropped even when isAllPlays is true. The final
        // distinct relies on entity equality, so rows that compare equal collapse into one.
        val data =
            playByPlay
                .map { data ->
                    getActionType(data)
                        ?.let { actionType ->
                            val isSuccess = mapIsSuccess(data)
                            // && binds tighter than ||, so isAllPlays alone admits every typed
                            // record. Otherwise a missed TWO_PT is dropped, while a PERIOD marker
                            // passes even when isSuccess is false.
                            if (isAllPlays ||
                                scoringPlaysActionTypes.contains(actionType) &&
                                (isSuccess || actionType == PlayByPlayEntity.ActionType.PERIOD)
                            ) {
                                PlayByPlayEntity(
                                    id = data.id,
                                    actionNumber = mapActionNumber(data),
                                    clock = mapClock(data),
                                    score1 = mapHomeScore(match, data),
                                    score2 = mapAwayScore(match, data),
                                    period = mapPeriod(data),
                                    teamLogo = getLogo(match, data),
                                    firstName = data.firstName,
                                    familyName = data.familyName,
                                    actionType = actionType,
                                    actionTypeString = actionType.value,
                                    isSuccess = isSuccess,
                                    subType = data.subType,
                                )
                            } else {
                                // Rejected records become null here and are removed by
                                // filterNotNull.
                                null
                            }
                        }
                }.filterNotNull()
                .map { entity ->
                    if (entity.actionType != PlayByPlayEntity.ActionType.PERIOD) {
                        listOf(entity)
                    } else {
                        // A PERIOD entity becomes either a single row or four transition rows.
                        createPeriodTransition(entity)
                    }
                }
                .flatten()
                .distinct()

        return PlayByPlayPageEntity(
            page = page,
            nextPage = nextPage,
            data = data,
        )
    }

    // Expands the end of a non-final quarter into end/confirmed/next-quarter/pending entries.
    private fun createPeriodTransition(transitionEntity: PlayByPlayEntity): List<PlayByPlayEntity> {
        val pastPeriod = transitionEntity.period.period
        // Only "start" markers get "10:00". Every other marker, including "end", gets "00:00".
        val newClock = if (transitionEntity.subType == "start") "10:00" else "00:00"
        // Only an "end" marker for a period other than "4" expands. Start markers and the final
        // quarter's end keep one row with the rewritten clock.
        return if (transitionEntity.subType == "end" && pastPeriod != "4") {
            // For example, period "2" becomes 3 and then its quarter. A null or non-numeric period
            // falls back to the same period, so the next-quarter rows reuse the past number.
            val nextPeriod =
                pastPeriod
                    ?.toIntOrNull()
                    ?.inc()
                    ?.let { number -> with(PeriodEntity.QUARTER1) { number.asQuarter() } }
                    ?: transitionEntity.period
            // With pastPeriod "2", this yields ids Q2-end, Q2-confirmed, Q3-Q and Q3-pending, all
            // sharing newClock.
            listOf(
                transitionEntity.copy(
                    id = "Q$pastPeriod-end",
                    clock = newClock,
                    subType = "end",
                ),
                transitionEntity.copy(
                    id = "Q$pastPeriod-confirmed",
                    clock = newClock,
                    subType = "confirmed",
                ),
                transitionEntity.copy(
                    id = "Q${nextPeriod.period}-Q",
                    clock = newClock,
                    period = nextPeriod,
                    subType = "Q",
                ),
                transitionEntity.copy(
                    id = "Q${nextPeriod.period}-pending",
                    clock = newClock,
                    period = nextPeriod,
                    subType = "pending",
                ),
            )
        } else {
            listOf(transitionEntity.copy(clock = newClock))
        }
    }

    /**
     * Returns null when the record's team id is null or matches neither team.
     */
    protected fun getLogo(
        homeTeamId: String?,
        homeTeamLogo: String?,
        awayTeamId: String?,
        awayTeamLogo: String?,
        playByPlayTeamId: String?,
    ) = when {
        // The home team is checked first, so the home logo wins when both ids match.
        homeTeamId != null && homeTeamId.equals(playByPlayTeamId, ignoreCase = true) -> homeTeamLogo
        awayTeamId != null && awayTeamId.equals(playByPlayTeamId, ignoreCase = true) -> awayTeamLogo
        else -> null
    }

    /**
     * PERIOD is listed so that period markers survive the scoring-only filter.
     */
    private val scoringPlaysActionTypes =
        listOf(
            PlayByPlayEntity.ActionType.TWO_PT,
            PlayByPlayEntity.ActionType.THREE_PT,
            PlayByPlayEntity.ActionType.FREE_THROW,
            PlayByPlayEntity.ActionType.PERIOD,
        )
}
