/*
 * Made and attempted counts for free throws, two- and three-pointers; each count is nullable.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

data class ShotsStatEntity(
    val freeThrowsMade: Int?,
    val freeThrowsAttempted: Int?,
    val twoPointersMade: Int?,
    val twoPointersAttempted: Int?,
    val threePointersMade: Int?,
    val threePointersAttempted: Int?,
)
