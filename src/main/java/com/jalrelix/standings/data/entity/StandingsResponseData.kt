/*
 * Top-level response holding two lists of rows that Gson fills; other code can only read them.
 */
package com.jalrelix.standings.data.entity

import com.google.gson.annotations.SerializedName

class StandingsResponseData {
    @SerializedName("liveLadder")
    var liveLadder: List<StandingsData>? = null
        private set

    @SerializedName("standings")
    var standings: List<StandingsData>? = null
        private set
}
