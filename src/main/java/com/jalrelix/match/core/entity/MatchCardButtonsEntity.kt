/*
 * Groups optional match-card button settings into five nullable slots and a String-keyed Settings
 * map; nested classes implement Serializable so Java serialization of the outer object reaches
 * them.
 */
package com.jalrelix.match.core.entity

import java.io.Serializable

data class MatchCardButtonsEntity(
    val preseason: Settings?,
    val blitz: Settings?,
    val finals: Settings?,
    val sundayGames: Settings?,
    val exceptSundayGames: Settings?,
    val matchExclusions: Map<String, Settings>
) : Serializable {

    data class Settings(
        val watchButton: WatchButton?,
        val leftButton: BroadcasterButton?,
        val middleButton: BroadcasterButton?,
        val rightButton: BroadcasterButton?
    ) : Serializable

    data class WatchButton(
        val isVisible: Boolean,
        val text: String?,
        val liveUrl: String?
    ) : Serializable

    data class BroadcasterButton(
        val isVisible: Boolean,
        val logo: String?,
        val backgroundColor: Int?,
        val url: String?
    ) : Serializable
}
