/*
 * Builds a match header from the match status. Only finished matches fetch videos through the
 * supplied getVideos callback. Each requested content type id is matched against the fetched list
 * to fill one slot.
 */
package com.jalrelix.matchcenter.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsHeaderEntity
import com.jalrelix.video.core.entity.VideoEntity

class MatchCenterRepositoryUtils {
    companion object {
        suspend fun getMatchDetailsHeader(
            match: MatchEntity,
            getVideos: suspend (videosId: String) -> List<VideoEntity>,
            hightlights: String,
            condensedGame: String,
            fullGame: String,
            customChannel: String?
        ): MatchDetailsHeaderEntity {
            // There is no else branch, so these four statuses must cover every Status value.
            return when (match.status) {
                MatchEntity.Status.PRE_GAME,
                MatchEntity.Status.LIVE,
                MatchEntity.Status.UNKNOWN -> MatchDetailsHeaderEntity.Empty

                MatchEntity.Status.FINISHED -> {
                    // A null or blank videosId skips getVideos and yields an empty list. In that
                    // case all three video slots become null, but customChannel is still set.
                    val videos = match.videosId?.takeIf { it.isNotBlank() }?.let { getVideos(it) }
                        ?: emptyList()

                    // Each slot takes the first video whose contentTypeId equals the given id, so
                    // duplicates after the first are ignored. A type with no match stays null.
                    MatchDetailsHeaderEntity.Finished(
                        highlights = videos.firstOrNull { it.contentTypeId == hightlights },
                        condensedGame = videos.firstOrNull { it.contentTypeId == condensedGame },
                        fullGame = videos.firstOrNull { it.contentTypeId == fullGame },
                        customChannel = customChannel
                    )
                }
            }
        }
    }
}
