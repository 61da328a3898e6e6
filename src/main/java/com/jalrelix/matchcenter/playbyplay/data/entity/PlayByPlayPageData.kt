/*
 * Holds one page of PlayByPlayData records with its page number and an optional next page number.
 */
package com.jalrelix.matchcenter.playbyplay.data.entity

data class PlayByPlayPageData<T : PlayByPlayData>(
    val page: Int,
    val nextPage: Int?,
    val data: List<T>,
)
