/*
 * Optional win price and link; Serializable because StandingsEntity embeds it.
 */
package com.jalrelix.standings.core.entity

import java.io.Serializable

data class StandingBettingEntity(
    val winPrice: String?,
    val url: String?
): Serializable
