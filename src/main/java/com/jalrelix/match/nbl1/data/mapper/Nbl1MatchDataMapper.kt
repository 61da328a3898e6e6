/*
 * Converts one NBL1 match payload into a `MatchEntity`. Status is worked out first from the
 * payload's flags, and it decides where the scores are read from. The match type decides how the
 * round is expressed. Remote config supplies the finals round names and the value used for Game of
 * the Week viewing. Team details and the live period are handed to the two injected mappers.
 */
package com.jalrelix.match.nbl1.data.mapper

import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.PeriodEntity
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.match.nbl1.data.entity.Nbl1TeamData
import com.jalrelix.nbl.core.extensions.AESTCalendar
import com.jalrelix.nbl.core.trackNonFatal
import java.util.Calendar
import kotlin.time.Duration

class Nbl1MatchDataMapper(
    private val teamDataMapper: Nbl1TeamDataMapper,
    private val periodDataMapper: Nbl1PeriodDataMapper
) {
    
    /**
     * The nullable `isGameOfWeekMatch` only counts when it is exactly true; null and false both
     * defer to the `gamesOfWeek` list.
     */
    fun mapMatch(
        match: Nbl1MatchData,
        gamesOfWeek: List<String>,
        remoteConfig: RemoteConfigEntity,
        isGameOfWeekMatch: Boolean? = false
    ): MatchEntity {
        val homeTeam: Nbl1TeamData? = match.homeTeam
        val awayTeam: Nbl1TeamData? = match.awayTeam
        
        // The checks run in order, so a payload flagged both finished and live maps to FINISHED.
        // An unmatched status is reported as a non-fatal and mapping carries on with UNKNOWN.
        val status: MatchEntity.Status = when {
            match.isFinished -> MatchEntity.Status.FINISHED
            match.isLive -> MatchEntity.Status.LIVE
            match.isPreGame -> MatchEntity.Status.PRE_GAME
            else -> {
                trackNonFatal("Unknown status ${match.status} in $match")
                MatchEntity.Status.UNKNOWN
            }
        }
        
        // Scores arrive as strings. Missing or non-numeric values become null here and are later
        // written out as "0".
        val homeScore: Int?
        val awayScore: Int?
        when (status) {
            MatchEntity.Status.PRE_GAME -> {
                homeScore = homeTeam?.score?.toIntOrNull()
                awayScore = awayTeam?.score?.toIntOrNull()
            }
            MatchEntity.Status.LIVE -> {
                val liveScores = match.liveScores
                // Live scores are looked up by team id, with the team's own score as the fallback.
                // For example, a `liveScores` entry of "54" for the home id gives 54; with no
                // entry and a home score of "50`, it gives 50.
                homeScore = homeTeam?.let { team -> liveScores?.get(team.id)?.score?.toIntOrNull() } ?: homeTeam?.score?.toIntOrNull()
                awayScore = awayTeam?.let { team -> liveScores?.get(team.id)?.score?.toIntOrNull() } ?: awayTeam?.score?.toIntOrNull()
            }
            MatchEntity.Status.FINISHED -> {
                homeScore = homeTeam?.score?.toIntOrNull()
                awayScore = awayTeam?.score?.toIntOrNull()
            }
            MatchEntity.Status.UNKNOWN -> {
                homeScore = homeTeam?.score?.toIntOrNull()
                awayScore = awayTeam?.score?.toIntOrNull()
            }
        }
        
        // Matching ignores case, and both "FINAL" and "FINALS" map to FINALS. Any other value maps
        // to UNKNOWN.
        val type: MatchEntity.Type = when {
            match.type.equals("REGULAR", ignoreCase = true) -> MatchEntity.Type.REGULAR
            match.type.equals("FINALS", ignoreCase = true) -> MatchEntity.Type.FINALS
            match.type.equals("FINAL", ignoreCase = true) -> MatchEntity.Type.FINALS
            else -> MatchEntity.Type.UNKNOWN
        }
        
        val round: MatchEntity.Round = when (type) {
            MatchEntity.Type.REGULAR -> MatchEntity.Round.Number(match.round)
            MatchEntity.Type.FINALS -> {
                // Find round name from round numbers
                val roundName = remoteConfig.roundNumbers[match.round]
                // A missing or blank configured name falls back to the generic Finals round.
                if (roundName != null && roundName.isNotBlank()) {
                    MatchEntity.Round.Name(roundName)
                } else {
                    MatchEntity.Round.Finals
                }
            }
            MatchEntity.Type.UNKNOWN -> MatchEntity.Round.Number(match.round)
        }
        
        // An unparseable clock string yields null rather than failing. For example, "PT5M7S" gives
        // 307 seconds, which becomes "05:07". Minutes are not capped at 59, so one hour renders as
        // "60:00".
        val liveClock: String? = match.liveClock?.main?.let { main ->
            Duration.parseOrNull(main)?.let { duration ->
                val seconds = duration.inWholeSeconds
                val minutes = seconds / 60
                val remainingSeconds = seconds % 60
                String.format("%02d", minutes) + ":" + String.format("%02d", remainingSeconds)
            }
        }
        
        // Determine if this is a Game of the Week match using the games of week list or the explicit flag
        val isGameOfWeek = gamesOfWeek.contains(match.internationalReference) || isGameOfWeekMatch == true
        
        // Arguments are positional, so they must stay in `MatchEntity`'s declared order when
        // fields are added or reordered.
        return MatchEntity(
            match.matchId.orEmpty(),
            match.internationalReference,
            match.seasonId,
            "NBL1",
            round,
            match.venueResource?.details?.nameLocal,
            MatchEntity.Season.SEASON,
            type,
            status,
            match.liveStatus?.let { periodDataMapper.mapPeriod(it.periodId) },
            liveClock,
            match.date,
            match.timeEndActual,
            false,
            homeScore?.toString() ?: "0",
            homeTeam?.teamResource?.details?.let { teamDetails ->
                teamDataMapper.mapTeam(teamDetails)
            },
            awayScore?.toString() ?: "0",
            awayTeam?.teamResource?.details?.let { teamDetails ->
                teamDataMapper.mapTeam(teamDetails)
            },
            match.ticketUrl,
            if (isGameOfWeek) {
                // Game of the Week matches take their watch value from remote config rather than
                // the match's live video id.
                MatchEntity.WatchType.Kayo(remoteConfig.gameOfWeek ?: "")
            } else {
                MatchEntity.WatchType.Live(match.liveVideoId)
            },
            null,
            isGameOfWeek,
        )
    }
    
    private fun isWeekEnds(date: Long?): Boolean {
        return date != null && (isSaturday(date) || isSunday(date))
    }
    
    private fun isSaturday(date: Long?): Boolean {
        return if (date != null) {
            val calendar = AESTCalendar
            calendar.timeInMillis = date
            calendar[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY
        } else {
            false
        }
    }
    
    private fun isSunday(date: Long?): Boolean {
        return if (date != null) {
            val calendar = AESTCalendar
            calendar.timeInMillis = date
            calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY
        } else {
            false
        }
    }
    
    private val isDevelopment: Boolean
        get() = false
}
