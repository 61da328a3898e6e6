package com.jalrelix.standings.ui

import com.jalrelix.standings.ui.models.StandingsUI
import com.jalrelix.standings.ui.router.StandingsRouter

internal class StandingsFragmentOnViewCreatedClosure1x7(
    private val standingsRouter: StandingsRouter
) : Function1<StandingsUI?, kotlin.Unit> {

    override fun invoke(standings: StandingsUI?) {
        standings?.let { standingsRouter.openTeamDetailsFromStandings(it.teamId) }
    }
}
