/*
 * Serializable team arguments: id, name, gender and an optional conference.
 */
package com.jalrelix.teams.core.entity

import java.io.Serializable

class TeamInfoParams(
    val teamId: String,
    val teamName: String,
    val conferenceName: String?,
    val gender: String
) : Serializable
