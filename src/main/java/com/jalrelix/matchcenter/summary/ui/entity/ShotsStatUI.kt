/*
 * Holds one team's free-throw, two-pointer and three-pointer figures, each as a String.
 */
package com.jalrelix.matchcenter.summary.ui.entity

import com.jalrelix.match.core.entity.TeamEntity

data class ShotsStatUI(
    val team: TeamEntity,
    val freeThrows: String,
    val twoPointers: String,
    val threePointers: String,
)
