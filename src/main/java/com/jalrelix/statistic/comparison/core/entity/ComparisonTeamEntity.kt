/*
 * Holds one team that can be chosen for comparison; only the id is required.
 */
package com.jalrelix.statistic.comparison.core.entity

import java.io.Serializable

data class ComparisonTeamEntity(
    val id: String,
    val name: String?,
    val nameApi: String?,
    val logo: String?,
) : Serializable
