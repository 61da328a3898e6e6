/*
 * One side's score as nullable text, plus a flag marking the top score.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

data class MatchScoreEntity(
    val points: String?,
    val isHighest: Boolean,
)
