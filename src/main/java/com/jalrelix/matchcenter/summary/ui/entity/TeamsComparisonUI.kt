/*
 * Holds the left and right teams of a comparison; either may be null.
 */
package com.jalrelix.matchcenter.summary.ui.entity

import com.jalrelix.match.core.entity.TeamEntity

data class TeamsComparisonUI(
    val leftTeam: TeamEntity?,
    val rightTeam: TeamEntity?,
)
