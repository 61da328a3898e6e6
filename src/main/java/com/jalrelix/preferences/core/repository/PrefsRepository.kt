/*
 * App settings: onboarding-shown flags are plain read-write properties, while the other settings
 * are exposed as PreferencesValue wrappers.
 */
package com.jalrelix.preferences.core.repository

import com.jalrelix.nbl.core.entity.PreferencesValue

interface PrefsRepository {

    var isOnboardingShown: Boolean

    var isNbl1OnboardingShown: Boolean

    val isAdult: PreferencesValue<Boolean>

    val isHomeFeedFeatured: PreferencesValue<Boolean>

    val favoriteTeamId: PreferencesValue<String?>
}
