/*
 * Gson-mapped model of one season row, where each JSON key matches its property name.
 */
package com.jalrelix.statistic.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Only year has no default, so Gson skips the Kotlin constructor: a missing year becomes 0 and the
 * null defaults are not applied.
 */
data class SeasonStatisticData(

    @SerializedName("competitionId")
    val competitionId: String? = null,

    @SerializedName("season")
    val season: String? = null,

    @SerializedName("nameLocal")
    val nameLocal: String? = null,

    @SerializedName("seasonId")
    val seasonId: String? = null,

    @SerializedName("current")
    val current: Int? = null,

    @SerializedName("year")
    val year: Int,

)
