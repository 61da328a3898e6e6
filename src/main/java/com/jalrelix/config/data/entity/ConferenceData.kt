/*
 * Gson model for one conference: display name, color, logo and video category, plus separate
 * competition and season ids for men and women. Every field is a nullable string that only Gson
 * writes, and a missing key stays null.
 */
package com.jalrelix.config.data.entity

import com.google.gson.annotations.SerializedName

class ConferenceData {

    @SerializedName("color")
    var color: String? = null
        private set

    @SerializedName("logo_url")
    var logoUrl: String? = null
        private set

    @SerializedName("men_competition_id")
    var menCompetitionId: String? = null
        private set

    @SerializedName("men_season_id")
    var menSeasonId: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("video_cat")
    var videoCategory: String? = null
        private set

    @SerializedName("women_competition_id")
    var womenCompetitionId: String? = null
        private set

    @SerializedName("women_season_id")
    var womenSeasonId: String? = null
        private set

}
