/*
 * Converts NBL1 play-by-play records into the shared play-by-play model by overriding per-field
 * hooks of the generic PlayByPlayDataMapper. Each hook reads one raw record and returns a value:
 * the action type from the type and subtype strings, an action number from the event timestamp, a
 * clock string, the home and away scores looked up by team id, the period via
 * Nbl1PeriodDataMapper, and a success flag. The only state is one date formatter, which every
 * mapActionNumber call shares.
 */
package com.jalrelix.matchcenter.playbyplay.nbl1.data.mapper

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.PeriodEntity
import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayEntity
import com.jalrelix.matchcenter.playbyplay.data.mapper.PlayByPlayDataMapper
import com.jalrelix.matchcenter.playbyplay.nbl1.data.entity.Nbl1PlayByPlayData
import com.jalrelix.nbl.core.extensions.getUTCDateFormatter
import com.jalrelix.nbl.core.extensions.safeParse

import java.text.SimpleDateFormat

import kotlin.time.Duration

internal class Nbl1PlayByPlayDataMapper(
    private val periodDataMapper: Nbl1PeriodDataMapper
) : PlayByPlayDataMapper<Nbl1PlayByPlayData>() {

    /**
     * Set up once for UTC and a pattern with milliseconds, so each event time string must carry a
     * three-digit fraction of a second.
     */
    private val eventTimeParser: SimpleDateFormat =
        getUTCDateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSS")

    /**
     * Matches the raw type case-insensitively against a fixed set of names, so "JumpBall" and
     * "jumpball" map alike; an unknown type gives null.
     */
    override fun getActionType(playByPlay: Nbl1PlayByPlayData): PlayByPlayEntity.ActionType? {
        val actionType = playByPlay.actionType
        val actionSubType = playByPlay.subType

        return when {
            "period".equals(actionType, true) -> {
                // Period records with subtype "pending" or "confirmed" get no action type, while
                // any other subtype, null included, counts as PERIOD.
                when {
                    "pending".equals(actionSubType, true) -> null
                    "confirmed".equals(actionSubType, true) -> null
                    else -> PlayByPlayEntity.ActionType.PERIOD
                }
            }

            "jumpball".equals(actionType, true) -> PlayByPlayEntity.ActionType.JUMP_BALL
            "2pt".equals(actionType, true) -> PlayByPlayEntity.ActionType.TWO_PT
            "3pt".equals(actionType, true) -> PlayByPlayEntity.ActionType.THREE_PT
            "freethrow".equals(actionType, true) -> PlayByPlayEntity.ActionType.FREE_THROW
            "assist".equals(actionType, true) -> PlayByPlayEntity.ActionType.ASSIST
            "block".equals(actionType, true) -> PlayByPlayEntity.ActionType.BLOCK
            "rebound".equals(actionType, true) -> PlayByPlayEntity.ActionType.REBOUND
            "foul".equals(actionType, true) -> PlayByPlayEntity.ActionType.FOUL
            "steal".equals(actionType, true) -> PlayByPlayEntity.ActionType.STEAL
            "turnover".equals(actionType, true) -> PlayByPlayEntity.ActionType.TURNOVER
            "substitution".equals(actionType, true) -> PlayByPlayEntity.ActionType.SUBSTITUTION
            "timeOut".equals(actionType, true) -> PlayByPlayEntity.ActionType.TIMOUT

            else -> null
        }
    }

    // The parsed event timestamp serves as the action number.
    override fun mapActionNumber(playByPlay: Nbl1PlayByPlayData): Long? {
        val eventTime = playByPlay.eventTime

        // Yields whatever safeParse returns for this string, so a missing or unparsable event time
        // leaves the action with no number.
        return eventTimeParser.safeParse(eventTime)
    }

    override fun mapClock(playByPlay: Nbl1PlayByPlayData): String? {
        return playByPlay.clock?.let { timeLeft ->
            val duration = Duration.parseOrNull(timeLeft) ?: return null
            // Fractions are truncated: "PT9M5.7S" gives 545 seconds, which becomes 9 minutes and 5
            // seconds and then "09:05".
            val totalSeconds = duration.inWholeSeconds

            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60

            "%02d:%02d".format(minutes, seconds)
        }
    }

    override fun mapHomeScore(
        match: MatchEntity,
        playByPlay: Nbl1PlayByPlayData
    ): Int? {
        return playByPlay.scores?.let {
            // Scores come from a map keyed by team id as text, so a missing entry or a non-numeric
            // value yields null.
            it[match.homeTeam?.id]?.toIntOrNull()
        }
    }

    override fun mapAwayScore(
        match: MatchEntity,
        playByPlay: Nbl1PlayByPlayData
    ): Int? {
        return playByPlay.scores?.let {
            it[match.awayTeam?.id]?.toIntOrNull()
        }
    }

    override fun mapPeriod(playByPlay: Nbl1PlayByPlayData): PeriodEntity.Periods {
        return periodDataMapper.mapPeriod(playByPlay.periodId)
    }

    override fun mapIsSuccess(playByPlay: Nbl1PlayByPlayData): Boolean {
        // A success value of null counts as unsuccessful.
        return playByPlay.success == true
    }
}
