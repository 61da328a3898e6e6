/*
 * Holds one player's leader entry: identity, photo, team, position and value, all nullable, value
 * kept as text.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

data class LeaderEntity(
    val personId: String?,
    val firstName: String?,
    val familyName: String?,
    val photo: String?,
    val teamName: String?,
    val position: String?,
    val value: String?,
)
