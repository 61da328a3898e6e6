/*
 * Holds display data for one roster row. Every field except the role string resource id is a
 * nullable string, and the cell compares height and weight as text.
 */
package com.jalrelix.teams.ui.models.roaster

data class TeamRoasterDetailsUi(
    val id: String?,
    val name: String?,
    val photo: String?,
    val height: String?,
    val weight: String?,
    val roleStringId: Int,
    val number: String?,
    val dateOfBirth: String?,
    val placeOfBirth: String?,
    val nationality: String?,
    val facebook: String?,
    val website: String?,
    val twitter: String?,
    val instagram: String?,
    val youtube: String?,
    val tiktok: String?,
)
