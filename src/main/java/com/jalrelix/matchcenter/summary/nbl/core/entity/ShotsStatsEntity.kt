/*
 * Shooting counts for each of four quarters and overtime; any period may be null.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

data class ShotsStatsEntity(
    val quarter1: ShotsStatEntity?,
    val quarter2: ShotsStatEntity?,
    val quarter3: ShotsStatEntity?,
    val quarter4: ShotsStatEntity?,
    val overtime: ShotsStatEntity?,
)
