/*
 * Gson model that reads the JSON key OVERALL into a nullable standings value.
 */
package com.jalrelix.standings.data.entity

import com.google.gson.annotations.SerializedName

data class CalculatedData(
    @SerializedName("OVERALL") val data: StandingsValueData? = null
)
