/*
 * Contract for reading profile preferences as a Flow and writing single notification toggles, with
 * the notification type left generic for each implementer. The three string properties are
 * nullable, so callers must handle their absence.
 */
package com.jalrelix.profile.preferences.core

import kotlinx.coroutines.flow.Flow

interface ProfilePreferencesRepository<NOTIFICATION_TYPE> {

    val termsConditions: String?

    val privacyPolicy: String?

    val emailShareFeedback: String?

    fun observePreferences(): Flow<ProfilePreferencesEntity<NOTIFICATION_TYPE>>

    fun onNotificationChanged(
        type: NOTIFICATION_TYPE,
        isEnabled: Boolean,
    )

    /**
     * The default calls the three team setters in this order, so an implementer that overrides
     * only those setters also changes what this bulk toggle does.
     */
    fun onTeamsNotificationChanged(
        isEnabled: Boolean
    ) {
        onTeamsStartOfTheGameNotificationChanged(isEnabled)
        onTeamsEndEveryQuarterNotificationChanged(isEnabled)
        onTeamsEndOfTheGameNotificationChanged(isEnabled)
    }

    fun onTeamsStartOfTheGameNotificationChanged(
        isEnabled: Boolean
    )

    fun onTeamsEndEveryQuarterNotificationChanged(
        isEnabled: Boolean
    )

    fun onTeamsEndOfTheGameNotificationChanged(
        isEnabled: Boolean
    )
}
