/*
 * Holds a period's type and its current value as nullable strings that Gson reads from JSON.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

data class PeriodData(
    @SerializedName("periodType")
    val periodType: String? = null,
    @SerializedName("current")
    val current: String? = null
)
