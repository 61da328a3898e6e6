/*
 * Logs More-menu actions. Each one goes under the caller's screen-view event with a label in VALUE
 * that is either fixed or derived from the tag or item.
 */
package com.jalrelix.nbl.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.moremenu.ui.MenuAnalytics
import com.jalrelix.nbl.analytics.utils.normalize

internal class MenuAnalyticsImpl(
    analytics: FirebaseAnalytics
) : BaseAnalytics(analytics), MenuAnalytics {

    override fun moreScreenOpened(screenView: String) = trackEvent(
        screenView, bundleOf(VALUE to "more")
    )

    // Nothing is tracked when the tag can't be normalized
    override fun onMenuWebClick(firebaseTag: String, screenView: String) {
        trackEvent(
            screenView, bundleOf(VALUE to (normalize(firebaseTag) ?: return))
        )
    }

    /**
     * Any item other than the four listed becomes more_TikTok. Matching is case-sensitive, so
     * "instagram" also falls to that branch.
     */
    override fun onMenuSocialClick(menuItem: String, screenView: String) = trackEvent(
        screenView, bundleOf(
            VALUE to when (menuItem) {
                "INSTAGRAM" -> "more_instagram"
                "YOUTUBE" -> "more_youtube"
                "TWITTER" -> "more_twitter"
                "FACEBOOK" -> "more_facebook"
                else -> "more_TikTok"
            }
        )
    )

    override fun openTeams(screenView: String) = trackEvent(
        screenView, bundleOf(
            VALUE to "more_teams"
        )
    )

}
