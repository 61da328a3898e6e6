/*
 * Gson model for one player row: identity, position, team, images and averaged stats. Every
 * property has a private setter, so callers can only read them. Any key missing from the JSON
 * leaves its property null.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

class StatisticPlayerData {
    @SerializedName("defaultPlayingPosition")
    var defaultPlayingPosition: String? = null
        private set

    @SerializedName("images")
    var images: ImagesData? = null
        private set

    @SerializedName("personId")
    var personId: String? = null
        private set

    @SerializedName("personName")
    var personName: String? = null
        private set

    /**
     * The averages are nullable Float, so a missing stat is null rather than 0, and callers must
     * handle that case.
     */
    @SerializedName("sAssistsAverage")
    var sAssistsAverage: Float? = null
        private set

    @SerializedName("sBlocksAverage")
    var sBlocksAverage: Float? = null
        private set

    @SerializedName("sPointsAverage")
    var sPointsAverage: Float? = null
        private set

    @SerializedName("sReboundsTotalAverage")
    var sReboundsTotalAverage: Float? = null
        private set

    @SerializedName("sStealsAverage")
    var sStealsAverage: Float? = null
        private set

    @SerializedName("sThreePointersMadeAverage")
    var sThreePointersMadeAverage: Float? = null
        private set

    /**
     * Team id and name are read independently, so either may be null while the other is set.
     */
    @SerializedName("teamId")
    var teamId: String? = null
        private set

    @SerializedName("teamName")
    var teamName: String? = null
        private set
}
