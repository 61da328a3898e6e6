/*
 * Merges the five match center router contracts into one interface, so a single implementation can
 * answer every navigation request they declare.
 */
package com.jalrelix.nbl1.routers.features.matchcenter

import com.jalrelix.matchcenter.boxscore.ui.router.MatchCenterBoxScoreRouter
import com.jalrelix.matchcenter.summary.ui.router.MatchCenterSummaryRouter
import com.jalrelix.matchcenter.ui.router.MatchCenterRouter
import com.jalrelix.matchcenter.upcoming.ui.router.MatchCenterUpcomingRouter
import com.jalrelix.matchcenter.videos.ui.router.MatchCenterVideosRouter

/**
 * Declares no members of its own; each method comes from one of the parent routers.
 */
interface Nbl1MatchCenterRouter : MatchCenterRouter,
    MatchCenterUpcomingRouter,
    MatchCenterSummaryRouter,
    MatchCenterVideosRouter,
    MatchCenterBoxScoreRouter
