/*
 * Gson model for live match status: clock text, current period and a list of team scores.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

data class ProxyMatchDataStatus (
    @SerializedName("clock") val clock: String? = null,
    @SerializedName("period") val period: PeriodData? = null,
    @SerializedName("scores") val scores: List<ScoreData>? = null
)
