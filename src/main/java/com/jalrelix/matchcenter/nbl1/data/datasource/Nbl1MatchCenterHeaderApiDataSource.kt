/*
 * Supplies a match's header videos, plus three strings that the repository passes on for the
 * highlights, condensed game and full game entries.
 */
package com.jalrelix.matchcenter.nbl1.data.datasource

import com.jalrelix.video.data.entity.VideoData

interface Nbl1MatchCenterHeaderApiDataSource {

    val hightlights: String
    val condensedGame: String
    val fullGame: String

    suspend fun getMatchHeaderVideos(matchId: String): List<VideoData>
}
