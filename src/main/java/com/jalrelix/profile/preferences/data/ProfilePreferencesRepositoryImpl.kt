/*
 * Base repository that stores notification toggles in the app's default shared preferences and
 * reads feedback and policy values from the config repository. Subclasses supply the keys,
 * implement observePreferences and onNotificationChanged, and call getProfilePreferences to build
 * the entity from the current values. Each team setter writes one stored flag, and the interface's
 * default bulk team toggle reaches all three of them.
 */
package com.jalrelix.profile.preferences.data

import android.app.Application
import androidx.preference.PreferenceManager
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.data.entity.PreferencesValueImpl
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity
import com.jalrelix.profile.preferences.core.ProfilePreferencesRepository

abstract class ProfilePreferencesRepositoryImpl<NOTIFICATION_TYPE>(
    app: Application,
    private val configRepository: ConfigRepository,
    isNewsEnabledKey: String,
    isAllGamesEnabledKey: String,
    isTeamStartOfTheGameEnabledKey: String,
    isTeamEndOfEveryQuarterEnabledKey: String,
    isTeamEndOfTheGameEnabledKey: String
) : ProfilePreferencesRepository<NOTIFICATION_TYPE> {

    /**
     * Every flag below is bound to this single preferences instance for the application.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Each flag wraps its key with false as the default, so a key that was never written reads as
     * disabled.
     */
    protected val isNewsEnabled = PreferencesValueImpl(prefs, isNewsEnabledKey, false)

    protected val isAllGamesEnabled = PreferencesValueImpl(prefs, isAllGamesEnabledKey, false)

    protected val isTeamStartOfTheGameEnabled = PreferencesValueImpl(
        prefs,
        isTeamStartOfTheGameEnabledKey,
        false
    )

    protected val isTeamEndOfEveryQuarterEnabled = PreferencesValueImpl(
        prefs,
        isTeamEndOfEveryQuarterEnabledKey,
        false
    )

    protected val isTeamEndOfTheGameEnabled = PreferencesValueImpl(
        prefs,
        isTeamEndOfTheGameEnabledKey,
        false
    )

    /**
     * These getters call getRemoteConfig on every access and keep no cached copy, so each read
     * reflects whatever that call returns at the time.
     */
    override val emailShareFeedback: String?
        get() = configRepository.getRemoteConfig().emailShareFeedback

    override val termsConditions: String?
        get() = configRepository.getRemoteConfig().termsConditions

    override val privacyPolicy: String?
        get() = configRepository.getRemoteConfig().privacyPolicy

    protected fun getProfilePreferences(
        notifications: List<ProfilePreferencesEntity.Notification<NOTIFICATION_TYPE>>,
        favTeamId: String?,
        isTeamsStartOfTheGameEnabled: Boolean,
        isTeamsEndOfEveryQuarterEnabled: Boolean,
        isTeamsEndOfTheGameEnabled: Boolean
    ): ProfilePreferencesEntity<NOTIFICATION_TYPE> {
        return ProfilePreferencesEntity(
            notifications = notifications,
            teamNotifications = if (favTeamId.isNullOrBlank()) {
                ProfilePreferencesEntity.TeamNotifications.NoFavoriteTeam
            } else {
                // favTeamId is smart-cast to non-null here because isNullOrBlank returning false
                // implies the value is not null.
                ProfilePreferencesEntity.TeamNotifications.Team(
                    teamId = favTeamId,
                    isStartOfTheGameEnabled = isTeamsStartOfTheGameEnabled,
                    isEndOfEveryQuarterEnabled = isTeamsEndOfEveryQuarterEnabled,
                    isEndOfTheGameEnabled = isTeamsEndOfTheGameEnabled
                )
            },
            info = ProfilePreferencesEntity.Info.Type.values().map {
                ProfilePreferencesEntity.Info(it)
            }
        )
    }

    override fun onTeamsStartOfTheGameNotificationChanged(isEnabled: Boolean) {
        // Assigns through the wrapper's value property; the two setters below follow the same
        // pattern, each for its own flag.
        isTeamStartOfTheGameEnabled.value = isEnabled
    }

    override fun onTeamsEndEveryQuarterNotificationChanged(isEnabled: Boolean) {
        isTeamEndOfEveryQuarterEnabled.value = isEnabled
    }

    override fun onTeamsEndOfTheGameNotificationChanged(isEnabled: Boolean) {
        isTeamEndOfTheGameEnabled.value = isEnabled
    }
}
