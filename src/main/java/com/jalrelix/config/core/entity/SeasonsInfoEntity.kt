/*
 * Serializable bundle of a required season, an optional second season and three nullable season
 * ids.
 */
package com.jalrelix.config.core.entity

import java.io.Serializable

data class SeasonsInfoEntity(
    val season: SeasonEntity,
    val secondSeason: SeasonEntity?,
    val homeSeasonId: String?,
    val calendarSeasonId: String?,
    val standingsSeasonId: String?,
) : Serializable
