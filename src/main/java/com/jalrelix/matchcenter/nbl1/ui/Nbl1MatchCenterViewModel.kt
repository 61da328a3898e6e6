/*
 * Adapts the shared match center view model to NBL1 tabs and adds two pieces of logic. One
 * resolves a deep-link page type to a tab index, and the other reports opening a live match to
 * analytics. Its analytics event includes the conference currently selected in
 * ConferencesRepository.
 */
package com.jalrelix.matchcenter.nbl1.ui

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.core.repository.MatchCenterRepository
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.ui.BaseMatchCenterViewModel
import com.jalrelix.matchcenter.ui.MatchCenterAnalytics
import com.jalrelix.nbl.core.extensions.getDataOrNull

internal class Nbl1MatchCenterViewModel(
    id: String,
    isGameOfWeek: Boolean,
    matchCenterRepository: MatchCenterRepository<Nbl1MatchDetailsTab>,
    matchCenterUIMapper: Nbl1MatchCenterUIMapper,
    matchObserver: MatchObserver,
    analytics: MatchCenterAnalytics,
    private val conferenceRepository: ConferencesRepository,
) : BaseMatchCenterViewModel<Nbl1MatchDetailsTab>(
    id = id,
    isGameOfWeek = isGameOfWeek,
    matchCenterRepository = matchCenterRepository,
    matchCenterUIMapper = matchCenterUIMapper,
    matchObserver = matchObserver,
    analytics = analytics,
) {
    /**
     * The page type is mapped to its tab, and that tab's position in the given list is returned.
     * For example, with tabs [UPCOMING, SUMMARY, BOX_SCORE], BOX_SCORE gives 2. HIGHLIGHTS with no
     * VIDEOS tab gives indexOf -1, which is coerced to 0, the first tab.
     */
    override fun getScrollPositionForType(
        tabs: List<Nbl1MatchDetailsTab>,
        pageType: MatchDetailsArguments.PageType,
    ): Int {
        val tab =
            when (pageType) {
                MatchDetailsArguments.PageType.BOX_SCORE -> Nbl1MatchDetailsTab.BOX_SCORE
                MatchDetailsArguments.PageType.HIGHLIGHTS -> Nbl1MatchDetailsTab.VIDEOS
            }
        return tabs.indexOf(tab).coerceAtLeast(0)
    }

    /**
     * The match id is read from the current state snapshot. If the details scene has no data yet,
     * the id is null and an empty gameId is sent. A missing selected conference is passed on as
     * null.
     */
    override fun liveMatchOpened() {
        val matchId =
            stateFlow.value.detailsScene.getDataOrNull()?.match?.match?.id
        analytics.openLive(
            screenView = matchCenterUIMapper.screenView,
            gameId = matchId.orEmpty(),
            conference = conferenceRepository.getSelectedConference()?.conferenceName,
        )
    }
}
