/*
 * Logs video screen events. List and category views share the videos label under the caller's
 * event, while details use the fixed video_details event with the normalized title.
 */
package com.jalrelix.nbl.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.utils.normalize
import com.jalrelix.videos.ui.VideosAnalytics

internal class VideosAnalyticsImpl(
    analytics: FirebaseAnalytics
) : BaseAnalytics(analytics), VideosAnalytics {

    override fun onVideoOpened(
        screenView: String,
        conferenceVideoId: String?,
        conference: String?
    ) = trackEvent(
        screenView, bundleOf(
            VALUE to "videos",
            COMPETITION_ID to conferenceVideoId,
            CONFERENCE to conference
        )
    )

    /**
     * A category open differs from a list open only in carrying CATEGORY_ID instead of the
     * competition and conference parameters.
     */
    override fun onVideoCategoryOpened(screenView: String, category: String) = trackEvent(
        screenView, bundleOf(
            VALUE to "videos",
            CATEGORY_ID to category,
        )
    )

    override fun onVideoDetailsOpened(title: String) = trackEvent(
        VIDEO_DETAILS, bundleOf(VALUE to normalize(title))
    )

}
