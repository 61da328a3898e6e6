/*
 * Gson-mapped team standing: a map of named point summaries plus a position string, all nullable
 * and read-only to code outside the class.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn.entity

import com.google.gson.annotations.SerializedName

class NblOneTeamStatsData {
    @SerializedName("calculated")
    var calculated: Map<String, Points>? = null
        private set

    @SerializedName("position")
    var position: String? = null
        private set

    class Points {
        /**
         * Wins and losses are typed String while played and scoredFor are Int, so callers must
         * parse these two before doing arithmetic with them.
         */
        @SerializedName("losses")
        var losses: String? = null
            private set

        @SerializedName("played")
        var played: Int? = null
            private set

        @SerializedName("scoredFor")
        var scoredFor: Int? = null
            private set

        @SerializedName("wins")
        var wins: String? = null
            private set
    }
}
