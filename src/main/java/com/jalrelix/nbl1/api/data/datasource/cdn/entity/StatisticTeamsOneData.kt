/*
 * Gson-mapped per-team statistics entry that combines a statistics block, an entity reference and
 * team details; teamDetails has no name annotation, so Gson matches it by its field name under its
 * default naming.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn.entity

import com.google.gson.annotations.SerializedName

data class StatisticTeamsOneData(
    @SerializedName("statistics")
    val statistics: StatisticsData? = null,
    @SerializedName("entity")
    val entity: ResourceData? = null,
    val teamDetails: TeamDetailsData? = null,
)
