package com.jalrelix.matchcenter.summary.nbl1.ui

import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsStatEntity
import com.jalrelix.matchcenter.summary.nbl.core.utils.ShotsStatUtils

/**
 * Sums the given shots stats through [ShotsStatUtils].
 */
internal class Nbl1MatchCenterSummaryViewModelStateFlowClosure1x1(
    private val shotsStatUtils: ShotsStatUtils.Companion
) : (List<ShotsStatEntity>) -> ShotsStatEntity {
    override fun invoke(shotsStatsEntities: List<ShotsStatEntity>): ShotsStatEntity {
        return shotsStatUtils.sumShotsStats(shotsStatsEntities)
    }
}
