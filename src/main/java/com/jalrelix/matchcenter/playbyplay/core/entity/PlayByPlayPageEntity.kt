/*
 * One numbered page of play-by-play events, with an optional next page number.
 */
package com.jalrelix.matchcenter.playbyplay.core.entity

data class PlayByPlayPageEntity(
    val page: Int,
    val nextPage : Int?,
    val data: List<PlayByPlayEntity>
)
