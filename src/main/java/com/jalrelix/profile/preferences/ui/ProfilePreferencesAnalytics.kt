/*
 * Analytics hook that reports the preferences screen being opened.
 */
package com.jalrelix.profile.preferences.ui

interface ProfilePreferencesAnalytics {

    fun openPreferences(screenView: String)
}
