/*
 * Carries a match's id, time, type and round as nullable strings that Gson fills from JSON,
 * leaving any missing key null.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

data class MatchInfoData(
        @SerializedName("matchId")
        val matchId: String? = null,
        @SerializedName("matchTime")
        val matchTime: String? = null,
        @SerializedName("matchType")
        val matchType: String? = null,
        @SerializedName("roundNumber")
        val roundNumber: String? = null
)
