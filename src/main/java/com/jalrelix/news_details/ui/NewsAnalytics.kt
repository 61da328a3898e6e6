/*
 * Analytics hook, called with an article's title when its details open.
 */
package com.jalrelix.news_details.ui

interface NewsAnalytics {

    fun onNewsDetailsOpened(title: String)
}
