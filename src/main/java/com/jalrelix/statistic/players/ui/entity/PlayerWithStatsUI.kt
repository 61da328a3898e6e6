/*
 * Holds one player row's display values as text, with isBold choosing emphasized styling.
 */
package com.jalrelix.statistic.players.ui.entity

data class PlayerWithStatsUI(
    val index: String,
    val name: String?,
    val image: String?,
    val value: String?,
    val isBold: Boolean
)
