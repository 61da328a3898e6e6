/*
 * Holds one fixture as deserialised by Gson from JSON, keyed by the @SerializedName names, with
 * competitors, venue and live clock, status and scores nested in small data classes. Raw UTC start
 * and finish strings stay private and are exposed as epoch-millisecond getters parsed with
 * DATE_FORMAT. The status string is matched case-insensitively against the companion constants to
 * derive pre-game, live and finished flags. Every derived value is a getter, so it is recomputed
 * on each read and the live flag follows the current clock.
 */
package com.jalrelix.match.nbl1.data.entity

import com.google.gson.annotations.SerializedName
import com.jalrelix.nbl.core.extensions.getUTCCalendar
import com.jalrelix.nbl.core.extensions.getUTCDateFormatter
import com.jalrelix.nbl.core.extensions.safeParse
import com.jalrelix.nbl1.data.entity.Nbl1Resource
import java.text.SimpleDateFormat

data class Nbl1MatchData(
    @SerializedName("fixtureId")
    val matchId: String? = null,
    @SerializedName("internationalReference")
    val internationalReference: String? = null,
    @SerializedName("seasonId")
    val seasonId: String? = null,
    @SerializedName("roundNumber")
    val round: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("startTimeUTC")
    private val _date: String? = null,
    @SerializedName("estimatedFinishTimeUTC")
    private val _timeEndActual: String? = null,
    @SerializedName("fixtureType")
    val type: String? = null,
    @SerializedName("ticketURL")
    val ticketUrl: String? = null,
    @SerializedName("venue")
    val venueResource: Nbl1Resource<VenueDetails?>? = null,

    @SerializedName("competitors")
    val teams: List<Nbl1TeamData>? = null,
    val liveVideoId: String? = null,
    val liveClock: LiveClock? = null,
    val liveStatus: LiveStatus? = null,
    val liveScores: Map<String, TeamScore?>? = null
) {
    /**
     * Built once per instance from DATE_FORMAT and reused by both date getters.
     */
    private val dateParser: SimpleDateFormat = getUTCDateFormatter(DATE_FORMAT)

    /**
     * find returns the first competitor flagged home; a competitor whose isHome is null is neither
     * home nor away.
     */
    val homeTeam get() = teams?.find { it.isHome == true }
    val awayTeam get() = teams?.find { it.isHome == false }

    /**
     * Milliseconds since epoch, read as UTC because the formatter comes from getUTCDateFormatter.
     */
    val date: Long? get() = dateParser.safeParse(_date)
    val timeEndActual: Long? get() = dateParser.safeParse(_timeEndActual)

    val isPreGame: Boolean get() = STATUS_PENDING.equals(status, true)
            || STATUS_SCHEDULED.equals(status, true)
            || STATUS_POSTPONED.equals(status, true)
            || IF_NEEDED.equals(status, true)
            || STATUS_DELAYED.equals(status, true)
            || STATUS_READY.equals(status, true)

    /**
     * A pre-game status other than POSTPONED turns live once isTimeForLive holds. So SCHEDULED
     * with a start time already past is both pre-game and live.
     */
    val isLive: Boolean get() = STATUS_IN_PROGRESS.equals(status, true)
            || (isPreGame && !STATUS_POSTPONED.equals(status, true) && isTimeForLive)

    /**
     * Checked on its own, so a status outside every list leaves all three flags false.
     */
    val isFinished: Boolean get() = STATUS_FINISHED.equals(status, true)
            || STATUS_CONFIRMED.equals(status, true)
            || STATUS_ABANDONED.equals(status, true)
            || STATUS_BYE.equals(status, true)
            || STATUS_CANCELLED.equals(status, true)

    // A match counts as live from five minutes before its start time
    private val isTimeForLive: Boolean get() {
        val now = getUTCCalendar().timeInMillis
        // Example: a start of 20:00:00 UTC subtracts 300000 ms to 19:55:00, so 19:55:01 is true
        // and exactly 19:55:00 is false. A null date gives false.
        return date?.let { now > (it - 300000) } ?: false
    }

    data class VenueDetails(
        @SerializedName("nameLocal")
        val nameLocal: String? = null
    )

    data class TeamScore(
        @SerializedName("score")
        val score: String? = null
    )

    data class LiveClock(
        @SerializedName("main")
        val main: String? = null
    )

    data class LiveStatus(
        @SerializedName("periodId")
        val periodId: String? = null
    )

    companion object {
        private const val STATUS_SCHEDULED = "SCHEDULED"
        private const val STATUS_PENDING = "PENDING"
        private const val IF_NEEDED = "IF_NEEDED"
        private const val STATUS_LOADED = "LOADED"
        private const val STATUS_IN_PROGRESS = "IN_PROGRESS"
        private const val STATUS_POSTPONED = "POSTPONED"
        private const val STATUS_DELAYED = "DELAYED"
        private const val STATUS_READY = "READY"
        private const val STATUS_FINISHED = "FINISHED"
        private const val STATUS_CONFIRMED = "CONFIRMED"
        private const val STATUS_ABANDONED = "ABANDONED"
        private const val STATUS_BYE = "BYE"
        private const val STATUS_CANCELLED = "CANCELLED"

        const val TYPE_REGULAR = "REGULAR"
        const val TYPE_FINALS = "FINALS"
        const val TYPE_FINAL = "FINAL"

        /**
         * The pattern has no zone or fraction, so the zone comes from the UTC formatter.
         */
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }
}
