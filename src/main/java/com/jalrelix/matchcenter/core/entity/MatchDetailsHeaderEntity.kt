/*
 * Header content for a match screen: Empty, or the videos and channel for a finished match. Any of
 * its four values may be null.
 */
package com.jalrelix.matchcenter.core.entity

import com.jalrelix.video.core.entity.VideoEntity

sealed class MatchDetailsHeaderEntity {
    object Empty : MatchDetailsHeaderEntity()
    data class Finished(
        val highlights: VideoEntity?,
        val condensedGame: VideoEntity?,
        val fullGame: VideoEntity?,
        val customChannel: String?
    ) : MatchDetailsHeaderEntity()
}
