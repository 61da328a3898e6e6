/*
 * Top-level response wrapper, with the player rows under the data key.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

class NblStatisticPlayerData {
    @SerializedName("data")
    var data: List<StatisticPlayerData>? = null
        private set
}
