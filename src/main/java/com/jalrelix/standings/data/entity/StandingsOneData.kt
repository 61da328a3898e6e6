/*
 * Models one standings entry whose figures sit in a nested calculated object, exposed through
 * stats.
 */
package com.jalrelix.standings.data.entity

import com.google.gson.annotations.SerializedName

data class StandingsOneData(

    @SerializedName("calculated")
    val calculated: CalculatedData? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("entityId")
    val entityId: String? = null,

    val teamDetails: TeamDetailsStandingsData? = null,

    ) {
    /**
     * Null whenever calculated or its data is absent.
     */
    val stats: StandingsValueData?
        get() = calculated?.data
}
