/*
 * One hook receiving screenView plus an optional conferenceId and conference.
 */
package com.jalrelix.standings.ui

interface StandingAnalytics {

    fun onStandingsOpened(screenView: String, conferenceId: String?, conference: String?)
}
