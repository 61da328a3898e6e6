/*
 * Models one match deserialized by Gson from the JSON keys named in the annotations, and derives
 * the home and away teams, parsed start and end times, and a coarse phase from its raw fields.
 * Status strings are compared case-insensitively against fixed sets to classify the match as
 * pre-game, live or finished. A pre-game match that is not cancelled also counts as live once the
 * current time passes its parsed start.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName
import com.jalrelix.nbl.core.extensions.getUTCCalendar
import com.jalrelix.nbl.core.extensions.getUTCDateFormatter
import com.jalrelix.nbl.core.extensions.safeParse
import java.text.SimpleDateFormat

data class MatchData(
        @SerializedName("matchId")
        val matchId: String? = null,
        @SerializedName("competitionId")
        val competitionId: String? = null,
        @SerializedName("competitionName")
        val competitionName: String? = null,
        @SerializedName("roundNumber")
        val round: String? = null,
        @SerializedName("matchStatus")
        val status: String? = null,
        @SerializedName("matchTimeUTC")
        private val _date: String? = null,
        @SerializedName("timeEndActual")
        private val _timeEndActual: String? = null,
        @SerializedName("matchType")
        val type: String? = null,
        @SerializedName("venue")
        val venue: Venue? = null,
        @SerializedName("competitors")
        private val teams: List<TeamData>? = null,
        @SerializedName("live")
        val live: Live? = null,
        val liveVideoId: String? = null
) {

    companion object {
        /**
         * Has no zone field, so the zone used for parsing comes from the formatter built in
         * dateParser.
         */
        const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

        const val TYPE_REGULAR = "REGULAR"
        const val TYPE_FINALS = "FINALS"
        const val PRESEASON = "Preseason"
        const val BLITZ = "Blitz"

        private const val STATUS_DELAYED = "delayed"
        private const val STATUS_LOADED = "loaded"
        private const val STATUS_READY = "ready"
        private const val STATUS_CANCELLED = "cancelled"
        private const val STATUS_SCHEDULED = "SCHEDULED"
        private const val STATUS_RESCHEDULED = "RESCHEDULED"

        private const val STATUS_IN_PROGRESS = "in_progress"
        private const val STATUS_PERIODBREAK = "periodbreak"
        private const val STATUS_INTERRUPTED = "interrupted"

        private const val STATUS_ABANDONED = "abandoned"
        private const val STATUS_FINISHED = "finished"
        private const val STATUS_PROTESTED = "protested"
        private const val STATUS_COMPLETE = "complete"
    }

    /**
     * Shared by date and timeEndActual; each getter call reparses its raw string, and nothing is
     * cached.
     */
    private val dateParser: SimpleDateFormat = getUTCDateFormatter(DATE_FORMAT)

    /**
     * Takes the first competitor whose flag is exactly "1", so with duplicates the earliest wins;
     * null when teams is null or none match.
     */
    val homeTeam: TeamData?
        get() = teams?.firstOrNull { it.isHomeCompetitor == "1" }

    val awayTeam: TeamData?
        get() = teams?.firstOrNull { it.isHomeCompetitor == "0" }

    /**
     * Returns whatever safeParse yields for matchTimeUTC, including for a null or malformed
     * string.
     */
    val date: Long?
        get() {
            return dateParser.safeParse(_date)
        }

    val timeEndActual: Long?
        get() {
            return dateParser.safeParse(_timeEndActual)
        }

    /**
     * equals with ignoreCase true makes "SCHEDULED" and "scheduled" equivalent; a null status
     * matches none of these, so all three phase checks return false for it.
     */
    fun isPreGame(): Boolean {
        return STATUS_DELAYED.equals(status, true) ||
                STATUS_LOADED.equals(status, true) ||
                STATUS_READY.equals(status, true) ||
                STATUS_CANCELLED.equals(status, true) ||
                STATUS_SCHEDULED.equals(status, true) ||
                STATUS_RESCHEDULED.equals(status, true)
    }

    /**
     * && binds tighter than ||, so the last clause is pre-game, not cancelled, and past start. A
     * "ready" match whose start has passed is therefore both pre-game and live.
     */
    fun isLive(): Boolean {
        return STATUS_IN_PROGRESS.equals(status, true) ||
                STATUS_PERIODBREAK.equals(status, true) ||
                STATUS_INTERRUPTED.equals(status, true) ||
                isPreGame() && !STATUS_CANCELLED.equals(status, true) && isTimeForLive()
    }

    fun isFinished(): Boolean {
        return STATUS_ABANDONED.equals(status, true) ||
                STATUS_FINISHED.equals(status, true) ||
                STATUS_PROTESTED.equals(status, true) ||
                STATUS_COMPLETE.equals(status, true)
    }

    /**
     * Returns false when the start cannot be parsed; a start equal to the current millisecond is
     * not yet live, because the comparison is strict.
     */
    private fun isTimeForLive(): Boolean {
        val now = getUTCCalendar().timeInMillis
        val matchDate = date ?: return false
        return now > matchDate
    }

    data class Venue(
            @SerializedName("venueName")
            val name: String? = null
    )

    data class Live(
            @SerializedName("period")
            val period: String? = null,
            @SerializedName("periodType")
            val periodType: String? = null,
            @SerializedName("clock")
            val clock: String? = null,
            @SerializedName("scores")
            val scores: Scores? = null
    ) {

        /**
         * Scores are keyed "1" and "2" in JSON and are mapped to home and away, and the values
         * stay unparsed strings.
         */
        data class Scores(
                @SerializedName("1")
                val homeTeam: String? = null,
                @SerializedName("2")
                val awayTeam: String? = null
        )
    }
}
