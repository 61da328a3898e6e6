/*
 * Pairs up to two leader entries under one statistic Type, and either entry may be null.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

data class LeadersEntity(
    val type: Type,
    val first: LeaderEntity?,
    val second: LeaderEntity?,
) {
    enum class Type {
        POINTS,
        REBOUNDS,
        ASSISTS,
    }
}
