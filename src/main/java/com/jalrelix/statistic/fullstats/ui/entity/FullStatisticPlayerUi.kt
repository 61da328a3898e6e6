/*
 * Immutable holder compared by all nine fields; only id, rank and value must be non-null.
 */
package com.jalrelix.statistic.fullstats.ui.entity

data class FullStatisticPlayerUi(
    val id: String,
    val rank: String,
    val name: String?,
    val image: String?,
    val team: String?,
    val isFirst: Boolean?,
    val isLast: Boolean?,
    val isWomen: Boolean?,
    val value: String
)
