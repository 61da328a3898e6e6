/*
 * Declares a single analytics callback for opening a player's details from a named screen.
 */
package com.jalrelix.teams.ui.details.player

interface PlayerDetailsAnalytics {

    fun openPlayerDetails(playerId: String, playerName: String, screenView: String)

}
