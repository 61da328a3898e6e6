/*
 * Holds one team's identity and display details as an immutable value, and implements Serializable
 * so Java serialization can write and read it.
 */
package com.jalrelix.config.core.entity

import java.io.Serializable

/**
 * Only id and name must be non-null; division defaults to MEN, and conferenceName, website and
 * teamArena default to null.
 */
data class TeamEntity(
    val id: String,
    val name: String,
    val color: Int?,
    val logo: String?,
    val logoWithoutBackground: String?,
    val code: String?,
    val tag: String?,
    val videoTeamId: String?,
    val division: TeamDivision = TeamDivision.MEN,
    val conferenceName: String? = null,
    val website: String? = null,
    val teamArena: String? = null,
) : Serializable
