/*
 * Gson model combining match, competition and venue info for one match.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

data class ProxyMatchData(
    @SerializedName("match") val match: MatchInfoData? = null,
    @SerializedName("competition") val competition: CompetitionInfoData? = null,
    @SerializedName("venue") val venue: VenueInfoData? = null,
    val liveVideoId: String? = null
)
