/*
 * Logs an article opening under the fixed news_details event, labelled with the normalized title.
 * A null result from normalize leaves the label out.
 */
package com.jalrelix.nbl.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.utils.normalize
import com.jalrelix.news_details.ui.NewsAnalytics

internal class NewsAnalyticsImpl(
    analytics: FirebaseAnalytics
) : BaseAnalytics(analytics), NewsAnalytics {

    override fun onNewsDetailsOpened(title: String) = trackEvent(
        NEWS_DETAILS, bundleOf(VALUE to normalize(title))
    )

}
