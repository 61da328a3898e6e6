/*
 * Gson-mapped live match snapshot: fixture id, clock, status and per-team scores read from the
 * JSON "entities" map, all nullable and defaulting to null.
 */
package com.jalrelix.match.nbl1.data.entity

import com.google.gson.annotations.SerializedName

data class Nbl1MatchSummaryData(

    @SerializedName("fixtureId")
    val fixtureId: String? = null,

    @SerializedName("clock")
    val clock: Nbl1MatchData.LiveClock? = null,

    @SerializedName("entities")
    val teamScores: Map<String, Nbl1MatchData.TeamScore>? = null,

    @SerializedName("status")
    val status: Nbl1MatchData.LiveStatus? = null
)
