/*
 * Gson model holding the season string, which defaults to null when the key is absent.
 */
package com.jalrelix.standings.data.entity

import com.google.gson.annotations.SerializedName

data class SeasonData(
    @SerializedName("season") val season: String? = null,
)
