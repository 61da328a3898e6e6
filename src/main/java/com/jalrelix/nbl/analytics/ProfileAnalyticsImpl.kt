/*
 * One class implements both the profile screen and the profile preferences analytics interfaces,
 * so a single instance can serve both. Each method logs a fixed profile_ label under the caller's
 * screen-view event.
 */
package com.jalrelix.nbl.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.profile.preferences.ui.ProfilePreferencesAnalytics
import com.jalrelix.profile.screen.ui.ProfileAnalytics

internal class ProfileAnalyticsImpl(
    analytics: FirebaseAnalytics
) : BaseAnalytics(analytics), ProfileAnalytics, ProfilePreferencesAnalytics {

    override fun openPreferences(screenView: String) = trackEvent(
        screenView, bundleOf(VALUE to "profile_preferences")
    )

    override fun openProfile(screenView: String) = trackEvent(
        screenView, bundleOf(VALUE to "profile_my_profile")
    )

    override fun openLogin(screenView: String) = trackEvent(
        screenView, bundleOf(VALUE to "profile_login")
    )

}
