/*
 * Header state for a match: either nothing to show, or a finished match with optional video
 * buttons and an optional channel.
 */
package com.jalrelix.matchcenter.ui.entity

sealed class MatchDetailsHeaderUI {
    object Empty : MatchDetailsHeaderUI()
    data class Finished(
        val highlights: MatchDetailsHeaderVideoUI?,
        val condensedGame: MatchDetailsHeaderVideoUI?,
        val fullGame: MatchDetailsHeaderVideoUI?,
        val customChannel: String?
    ) : MatchDetailsHeaderUI()
}
