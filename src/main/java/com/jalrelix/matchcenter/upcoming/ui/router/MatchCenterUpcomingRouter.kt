/*
 * Navigation contract for opening a match's details from the upcoming list, using the given
 * arguments.
 */
package com.jalrelix.matchcenter.upcoming.ui.router

import com.jalrelix.match.core.entity.MatchDetailsArguments

interface MatchCenterUpcomingRouter {
    fun openMatchFromMatchCenterUpcoming(matchDetailsArguments: MatchDetailsArguments)
}
