/*
 * Analytics hooks for opening login and profile, each given a screen-view string.
 */
package com.jalrelix.profile.screen.ui

interface ProfileAnalytics {

    fun openLogin(screenView: String)

    fun openProfile(screenView: String)
}
