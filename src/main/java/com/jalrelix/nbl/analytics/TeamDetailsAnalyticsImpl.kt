/*
 * Logs the three team details tabs, each under the caller's screen-view event with the team's id
 * and name. Only the VALUE label differs between info, schedule and roster.
 */
package com.jalrelix.nbl.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics

/**
 * The class is public but its constructor is internal, so instances can only be created inside
 * this module.
 */
class TeamDetailsAnalyticsImpl internal constructor(
    analytics: FirebaseAnalytics
) : BaseAnalytics(analytics), TeamDetailsAnalytics {

    override fun openInfo(teamId: String, teamName: String, screenView: String) = trackEvent(
        screenView, bundleOf(
            VALUE to "team_info",
            TEAM_ID to teamId,
            TEAM_NAME to teamName
        )
    )

    override fun openSchedule(teamId: String, teamName: String, screenView: String) = trackEvent(
        screenView, bundleOf(
            VALUE to "team_schedule",
            TEAM_ID to teamId,
            TEAM_NAME to teamName
        )
    )

    override fun openRoster(teamId: String, teamName: String, screenView: String) = trackEvent(
        screenView, bundleOf(
            VALUE to "team_roster",
            TEAM_ID to teamId,
            TEAM_NAME to teamName
        )
    )

}
