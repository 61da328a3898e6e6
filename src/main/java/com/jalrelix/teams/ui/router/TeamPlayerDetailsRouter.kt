/*
 * Declares navigation from player details to a news item by id or to the legend screen.
 */
package com.jalrelix.teams.ui.router

interface TeamPlayerDetailsRouter {

    fun openNewsDetailsFromPlayerDetails(id: String)

    fun openLegendFromPlayerDetails()

}
