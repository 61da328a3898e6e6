/*
 * Gson model of an event's details: its id and its betting markets, each null if absent.
 */
package com.jalrelix.sportsbet.data.entity

import com.google.gson.annotations.SerializedName

class SportsBetEventDetailsData {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("marketList")
    var marketList: List<SportsBetMarketData>? = null
        private set
}
