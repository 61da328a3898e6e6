/*
 * One player's box score row: an optional person id, a display name and stat fields in list order.
 */
package com.jalrelix.matchcenter.boxscore.ui.entity

data class PlayerMatchStatsUI(
    val personId: String?,
    val fullName: String,
    val fields: List<PlayerMatchStatFieldUI>
)
