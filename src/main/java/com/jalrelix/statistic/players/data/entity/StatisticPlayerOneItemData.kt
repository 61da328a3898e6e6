/*
 * Holds one player's statistics entry as parsed by Gson, mapping the JSON keys "entityId" to
 * teamId and "person" to resource.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent keys stay null; playerDetails and teamDetails lack
 * annotations and match keys by their own names.
 */
data class StatisticPlayerOneItemData(
    @SerializedName("personId") val personId: String? = null,
    @SerializedName("organizationId") val organizationId: String? = null,
    @SerializedName("entityId") val teamId: String? = null, // Это ID команды
    @SerializedName("statistics") val statistics: StatisticsData? = null,
    @SerializedName("person") val resource: PersonResource? = null,
    @SerializedName("entity") val entity: PersonResource? = null,

    val playerDetails: EntityData? = null,
    val teamDetails: EntityData? = null
)
