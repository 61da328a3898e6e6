/*
 * Joins the teams, team-details and player-details routing contracts into one interface that a
 * single router implements.
 */
package com.jalrelix.nbl1.routers.features.teams

import com.jalrelix.teams.ui.router.TeamPlayerDetailsRouter
import com.jalrelix.teams.ui.router.TeamsRouter
import com.jalrelix.ui.router.Nbl1TeamDetailsRouter

interface Nbl1TeamsRouter : TeamsRouter, Nbl1TeamDetailsRouter, TeamPlayerDetailsRouter
