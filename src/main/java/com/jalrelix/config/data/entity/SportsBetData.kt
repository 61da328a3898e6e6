/*
 * Gson model for betting settings: a time offset in hours, competition and event ids, and link and
 * description strings for standings and match betting, each null when absent.
 */
package com.jalrelix.config.data.entity

import com.google.gson.annotations.SerializedName

class SportsBetData {

    /**
     * Because this is an Int, Gson throws on a fractional or non-numeric value in the JSON rather
     * than rounding it.
     */
    @SerializedName("match_start_time_diff_in_hours")
    var matchStartTimeDiffInHours: Int? = null
        private set

    @SerializedName("competition_id")
    var competitionId: String? = null
        private set

    @SerializedName("teams_event_id")
    var teamsEventId: String? = null
        private set

    @SerializedName("standing_betting_url")
    var standingBettingUrl: String? = null
        private set

    @SerializedName("standing_betting_description")
    var standingBettingDescription: String? = null
        private set

    @SerializedName("match_betting_url")
    var matchBettingUrl: String? = null
        private set

    @SerializedName("match_betting_description")
    var matchBettingDescription: String? = null
        private set

}
