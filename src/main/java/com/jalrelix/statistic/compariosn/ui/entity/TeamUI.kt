/*
 * Holds the display data for one team entry in the comparison screen, including whether that team
 * is currently selected.
 */
package com.jalrelix.statistic.compariosn.ui.entity

data class TeamUI(
    val id: String,
    val name: String?,
    val logo: String?,
    val isSelected: Boolean
)
