/*
 * Logs the standings screen opening with its label and optional conference values. trackEvent
 * drops any null ones.
 */
package com.jalrelix.nbl.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.standings.ui.StandingAnalytics

internal class StandingsAnalyticsImpl(
    analytics: FirebaseAnalytics
) : BaseAnalytics(analytics), StandingAnalytics {

    /**
     * conferenceId is sent under COMPETITION_ID, the same key the calendar and home classes use.
     */
    override fun onStandingsOpened(screenView: String, conferenceId: String?, conference: String?) = trackEvent(
        screenView, bundleOf(
            VALUE to "standings",
            COMPETITION_ID to conferenceId,
            CONFERENCE to conference
        )
    )

}
