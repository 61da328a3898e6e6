/*
 * Adds up shooting figures from a list of ShotsStatEntity into one combined entity through a
 * companion helper, so no instance is needed.
 */
package com.jalrelix.matchcenter.summary.nbl.core.utils

import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsStatEntity

class ShotsStatUtils {
    companion object {
        fun sumShotsStats(
            stats: List<ShotsStatEntity>
        ): ShotsStatEntity? {
            // An empty list gives null rather than an entity of zero totals, so callers can tell
            // no data apart from zero shots.
            if (stats.isEmpty()) return null
            var freeThrowsMadeTotal = 0
            var freeThrowsAttemptedTotal = 0
            var twoPointersMadeTotal = 0
            var twoPointersAttemptedTotal = 0
            var threePointersMadeTotal = 0
            var threePointersAttemptedTotal = 0

            // A null field counts as zero; for example, freeThrowsMade values of 3, null and 2 sum
            // to 5. Int addition wraps on overflow without raising an error.
            stats.forEach {
                freeThrowsMadeTotal += it.freeThrowsMade ?: 0
                freeThrowsAttemptedTotal += it.freeThrowsAttempted ?: 0
                twoPointersMadeTotal += it.twoPointersMade ?: 0
                twoPointersAttemptedTotal += it.twoPointersAttempted ?: 0
                threePointersMadeTotal += it.threePointersMade ?: 0
                threePointersAttemptedTotal += it.threePointersAttempted ?: 0
            }

            return ShotsStatEntity(
                freeThrowsMade = freeThrowsMadeTotal,
                freeThrowsAttempted = freeThrowsAttemptedTotal,
                twoPointersMade = twoPointersMadeTotal,
                twoPointersAttempted = twoPointersAttemptedTotal,
                threePointersMade = threePointersMadeTotal,
                threePointersAttempted = threePointersAttemptedTotal,
            )
        }
    }
}
