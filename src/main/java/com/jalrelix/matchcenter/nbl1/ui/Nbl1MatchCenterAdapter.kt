/*
 * Supplies the tab titles and tab pages for the NBL1 match center pager, one branch per
 * Nbl1MatchDetailsTab value. The base adapter, built on the fragment manager and lifecycle passed
 * in, calls getTitle for labels and createFragment for pages. Both mappings are exhaustive `when`
 * expressions, so a new tab value will not compile until both are extended.
 */
package com.jalrelix.matchcenter.nbl1.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.boxscore.ui.MatchCenterBoxScoreFragment
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.playbyplay.ui.MatchCenterPlayByPlayFragment
import com.jalrelix.matchcenter.recup.ui.MatchCenterRecupFragment
import com.jalrelix.matchcenter.summary.ui.MatchCenterSummaryFragment
import com.jalrelix.matchcenter.ui.BaseMatchCenterAdapter
import com.jalrelix.matchcenter.ui.R
import com.jalrelix.matchcenter.upcoming.ui.MatchCenterUpcomingFragment
import com.jalrelix.matchcenter.videos.ui.MatchCenterVideosFragment

internal class Nbl1MatchCenterAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : BaseMatchCenterAdapter<Nbl1MatchDetailsTab>(fragmentManager, lifecycle) {
    /**
     * Titles are localized through the stored context, so they follow the current locale and
     * resources at call time.
     */
    override fun getTitle(tab: Nbl1MatchDetailsTab): String =
        context.getString(
            when (tab) {
                Nbl1MatchDetailsTab.UPCOMING -> R.string.match_center_upcoming
                Nbl1MatchDetailsTab.SUMMARY -> R.string.match_center_summary
                Nbl1MatchDetailsTab.BOX_SCORE -> R.string.match_center_box_score
                Nbl1MatchDetailsTab.VIDEOS -> R.string.match_center_video
                Nbl1MatchDetailsTab.PLAY_BY_PLAY -> R.string.match_center_play_by_play
                Nbl1MatchDetailsTab.RECAP -> R.string.match_center_recap
            },
        )

    /**
     * The match argument is not used: every page is created with a no-argument newInstance(), so
     * none of these fragments receives the match from here.
     */
    override fun createFragment(
        tab: Nbl1MatchDetailsTab,
        match: MatchEntity,
    ): Fragment =
        when (tab) {
            Nbl1MatchDetailsTab.UPCOMING -> MatchCenterUpcomingFragment.newInstance()
            Nbl1MatchDetailsTab.SUMMARY -> MatchCenterSummaryFragment.newInstance()
            Nbl1MatchDetailsTab.BOX_SCORE -> MatchCenterBoxScoreFragment.newInstance()
            Nbl1MatchDetailsTab.VIDEOS -> MatchCenterVideosFragment.newInstance()
            Nbl1MatchDetailsTab.PLAY_BY_PLAY -> MatchCenterPlayByPlayFragment.newInstance()
            Nbl1MatchDetailsTab.RECAP -> MatchCenterRecupFragment.newInstance()
        }
}
