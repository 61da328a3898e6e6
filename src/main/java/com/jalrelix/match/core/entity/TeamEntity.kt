/*
 * Serializable team record; only id is required, name and logo nullable.
 */
package com.jalrelix.match.core.entity

import java.io.Serializable

data class TeamEntity(
    val id: String,
    val name: String?,
    val logo: String?,
) : Serializable
