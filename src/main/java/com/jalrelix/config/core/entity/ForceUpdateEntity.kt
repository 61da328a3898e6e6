/*
 * Immutable serializable value holding two integer versions and an optional URL.
 */
package com.jalrelix.config.core.entity

import java.io.Serializable

data class ForceUpdateEntity(
    val currentVersion: Int,
    val minVersion: Int,
    val updateUrl: String?
) : Serializable
