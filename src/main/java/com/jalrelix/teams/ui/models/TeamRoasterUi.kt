/*
 * Holds one roster player's display fields, where roleRes is a string resource id.
 */
package com.jalrelix.teams.ui.models

data class TeamRoasterUi(
    val id: String?,
    val name: String?,
    val roleRes: Int,
    val photo: String?,
)
