/*
 * Maps a news-details entity to its UI model, building share text from string resources, and
 * exposes the analytics screen-view string.
 */
package com.jalrelix.news_details.ui.mapper

import android.app.Application

import com.jalrelix.news_details.core.entity.NewsDetailsEntity
import com.jalrelix.news_details.ui.R
import com.jalrelix.news_details.ui.models.NewsDetailsUi

class NewsUIMapper (val app: Application) {
    fun map (it: NewsDetailsEntity): NewsDetailsUi {
        // A null id becomes an empty string; the share text fills three format arguments:
        // category, title, then the share-URL resource followed by the slug.
        return NewsDetailsUi(
            it.id ?: "",
            it.title,
            it.image,
            it.content,
            it.category,
            app.getString(R.string.news_share,
                it.category,
                it.title,
                app.getString(R.string.news_share_url) + it.slug),
        )
    }

    fun getScreenView () = app.getString(R.string.analytics_screen_view)
}
