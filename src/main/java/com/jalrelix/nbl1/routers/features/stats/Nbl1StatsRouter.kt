/*
 * Joins the statistic, players, teams and comparison router contracts into one type, so a single
 * class can implement all four.
 */
package com.jalrelix.nbl1.routers.features.stats

import com.jalrelix.statistic.compariosn.ui.router.StatsComparisonRouter
import com.jalrelix.statistic.players.ui.router.StatsPlayersRouter
import com.jalrelix.statistic.teams.ui.router.StatsTeamsRouter
import com.jalrelix.statistic.ui.router.StatisticRouter

interface Nbl1StatsRouter :
    StatisticRouter,
    StatsPlayersRouter,
    StatsTeamsRouter,
    StatsComparisonRouter
