/*
 * Pairs left and right entries of one compared stat, sharing one type.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

data class StatsComparisonEntity<out TYPE>(
    val left: StatComparisonEntity<TYPE>,
    val right: StatComparisonEntity<TYPE>
)
