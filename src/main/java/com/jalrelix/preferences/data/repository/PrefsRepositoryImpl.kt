/*
 * Keeps app-wide user flags in the application's default shared preferences. The two onboarding
 * flags are read and written directly through property getters and setters. The adult, favorite
 * team and home feed settings are instead PreferencesValueImpl objects, built once with the same
 * preferences instance, their own key and a default.
 */
package com.jalrelix.preferences.data.repository

import android.app.Application

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import com.jalrelix.nbl.core.entity.PreferencesValue
import com.jalrelix.nbl.data.entity.PreferencesValueImpl
import com.jalrelix.preferences.core.repository.PrefsRepository

class PrefsRepositoryImpl(
    application: Application
) : PrefsRepository {
    companion object {
        private const val PREFS_ADULT = "PREFS_ADULT"
        private const val PREFS_FAVORITE_TEAM_ID = "PREFS_FAVORITE_TEAM_ID"
        private const val PREFS_ONBOARDING = "PREFS_ONBOARDING_SHOWN"
        private const val PREFS_HOME_FEED_FEATURED = "PREFS_HOME_FEED_FEATURED"
        private const val PREFS_ONBOARDING_NBL = "PREFS_ONBOARDING_NBL_SHOWN"
    }

    /**
     * Every property reads and writes this one preferences file, so the key constants must stay
     * distinct.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Reads false until the setter has run. The core-ktx edit call applies without committing, so
     * readers see the new value at once while the disk write may follow later.
     */
    override var isOnboardingShown: Boolean
        get() = prefs.getBoolean(PREFS_ONBOARDING, false)
        set(value) = prefs.edit { putBoolean(PREFS_ONBOARDING, value) }


    override var isNbl1OnboardingShown: Boolean
        get() = prefs.getBoolean(PREFS_ONBOARDING_NBL, false)
        set(value) = prefs.edit { putBoolean(PREFS_ONBOARDING_NBL, value) }

    override var isAdult: PreferencesValue<Boolean> =
        PreferencesValueImpl(prefs, key = PREFS_ADULT, defaultValue = false)

    /**
     * Declared with the implementation type, unlike the other wrapped values, and null stands for
     * no stored team.
     */
    override var favoriteTeamId: PreferencesValueImpl<String?> =
        PreferencesValueImpl(prefs, key = PREFS_FAVORITE_TEAM_ID, defaultValue = null)

    /**
     * Defaults to true, while the adult and onboarding flags default to false.
     */
    override var isHomeFeedFeatured: PreferencesValue<Boolean> =
        PreferencesValueImpl(prefs, key = PREFS_HOME_FEED_FEATURED, defaultValue = true)

}
