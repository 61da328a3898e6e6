/*
 * Pairs one team with a set of its shots and a second set, successShots.
 */
package com.jalrelix.matchcenter.summary.ui.entity

import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotEntity

data class ShotsCourtUI(
    val team: TeamEntity,
    val shots: Set<ShotEntity>,
    val successShots: Set<ShotEntity>,
)
