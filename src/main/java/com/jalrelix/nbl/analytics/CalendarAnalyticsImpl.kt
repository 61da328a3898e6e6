/*
 * Logs the calendar screen opening under the caller's screen-view event. A null competition id or
 * conference is dropped by trackEvent, so only present values are sent.
 */
package com.jalrelix.nbl.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.calendar.ui.CalendarAnalytics

internal class CalendarAnalyticsImpl(
    analytics: FirebaseAnalytics
) : BaseAnalytics(analytics), CalendarAnalytics {

    override fun onCalendarOpened(screenView: String, competitionId: String?, conference: String?) = trackEvent(
        screenView, bundleOf(
            VALUE to "calendar",
            COMPETITION_ID to competitionId,
            CONFERENCE to conference
        )
    )

}
