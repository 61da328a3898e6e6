/*
 * Logs the home screen opening under the caller's screen-view event. trackEvent drops a null
 * competition id or conference rather than sending it.
 */
package com.jalrelix.nbl.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.home.ui.HomeAnalytics

internal class HomeAnalyticsImpl(
    analytics: FirebaseAnalytics
) : BaseAnalytics(analytics), HomeAnalytics {

    override fun homeScreenOpened(screenView: String, competitionId: String?, conference: String?) = trackEvent(
        screenView, bundleOf(
            VALUE to "home",
            COMPETITION_ID to competitionId,
            CONFERENCE to conference
        )
    )

}
