/*
 * Builds arguments for opening a match details page; the private constructor forces callers
 * through three factories, which differ in the source of matchId and isGameOfWeek and whether
 * pageType is set.
 */
package com.jalrelix.match.core.entity

import java.io.Serializable

data class MatchDetailsArguments private constructor(
    val matchId: String,
    val isGameOfWeek: Boolean,
    val pageType: PageType?
) : Serializable {

    enum class PageType{
        BOX_SCORE, HIGHLIGHTS
    }

    companion object {
        fun forMatch(match: MatchEntity) =
            MatchDetailsArguments(
                matchId = match.id,
                isGameOfWeek = match.isGameOfWeek,
                pageType = null
            )

        fun forType(match: MatchEntity, pageType: PageType) =
            MatchDetailsArguments(
                matchId = match.id,
                isGameOfWeek = match.isGameOfWeek,
                pageType = pageType
            )

        /**
         * Without a MatchEntity, isGameOfWeek defaults to false and no page type is chosen.
         */
        fun forId(matchId: String) =
            MatchDetailsArguments(
                matchId = matchId,
                isGameOfWeek = false,
                pageType = null
            )
    }
}
