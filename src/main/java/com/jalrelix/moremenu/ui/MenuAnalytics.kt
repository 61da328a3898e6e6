/*
 * Analytics events of the MORE menu screen, each carrying the screen view name.
 */
package com.jalrelix.moremenu.ui

interface MenuAnalytics {

    fun moreScreenOpened(screenView: String)

    fun onMenuWebClick(firebaseTag: String, screenView: String)

    fun onMenuSocialClick(menuItem: String, screenView: String)

    fun openTeams(screenView: String)
}
