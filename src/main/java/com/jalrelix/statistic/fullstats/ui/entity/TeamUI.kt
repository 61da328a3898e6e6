/*
 * Immutable holder where name and isSelected are required, while id and teamLogo may be null.
 */
package com.jalrelix.statistic.fullstats.ui.entity

data class TeamUI(
    val name: String,
    val id: String?,
    val teamLogo: String?,
    val isSelected: Boolean
)
