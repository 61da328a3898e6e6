/*
 * Base for the Firebase analytics classes: each subclass builds a Bundle from the companion keys
 * and passes it, with an event name, to trackEvent. trackEvent copies that Bundle before logging
 * it.
 */
package com.jalrelix.nbl.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseAnalytics(
    val analytics: FirebaseAnalytics
) {

    // Only string values are forwarded to Firebase
    fun trackEvent(event: String, params: Bundle) = with(bundleOf()) {
        // getString returns null for a non-string or null entry. An Int id or a null conference is
        // therefore dropped rather than logged.
        params.keySet().forEach { key -> params.getString(key)?.let { putString(key, it) } }
        analytics.logEvent(event, this)
    }

    companion object {

        const val CONFERENCE = "conference"
        const val COMPETITION_ID = "competiton_id"
        const val SEASON_ID = "season_id"

        const val TYPE = "type"
        /**
         * VALUE is the key under which every subclass sends its label for the action.
         */
        const val VALUE = "iname"

        const val STATS = "stats"

        const val TEAM_ID = "team_id"
        const val TEAM_NAME = "team_name"

        const val TEAM2_ID = "team2_id"

        const val PLAYER_ID = "player_id"
        const val PLAYER_NAME = "player_name"

        const val CATEGORY_ID = "category_id"
        const val NEWS_DETAILS = "news_details"
        const val VIDEO_DETAILS = "video_details"

        const val GAME_ID = "game_id"

    }

}
