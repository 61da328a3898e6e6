/*
 * Gson-mapped statistics record for one person within an organization; every field defaults to
 * null, so missing JSON keys leave nulls for callers to handle.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn.entity

import com.google.gson.annotations.SerializedName

data class NblOneTeamPlayerStatsData(
    @SerializedName("personId")
    val personId: String? = null,
    @SerializedName("organizationId")
    val organizationId: String? = null,
    @SerializedName("statistics")
    val statistics: StatisticsData? = null,
)
