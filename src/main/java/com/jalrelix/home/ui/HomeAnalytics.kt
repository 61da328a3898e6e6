/*
 * Declares one analytics call for a home screen view, with optional competition and conference
 * values.
 */
package com.jalrelix.home.ui

interface HomeAnalytics {

    fun homeScreenOpened(screenView: String, competitionId: String?, conference: String?)
}
