/*
 * Data class, so equality compares both the index and nullable year.
 */
package com.jalrelix.ui.models.details

data class NblOneTeamRoasterSeasonHeaderUi(
    val index: String,
    val year: String?
)
