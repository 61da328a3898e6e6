/*
 * Immutable serializable pair of a required id and an optional name.
 */
package com.jalrelix.config.core.entity

import java.io.Serializable

data class SeasonEntity(
    val id: String,
    val name: String?
) : Serializable
