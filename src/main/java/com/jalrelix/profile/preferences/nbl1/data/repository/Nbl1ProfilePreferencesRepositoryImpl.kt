/*
 * Supplies NBL1 profile preferences by extending the shared preferences repository base class with
 * five NBL1 property keys. observePreferences merges the stored favorite teams, the current
 * conference and five inherited flag streams, then hands them to getProfilePreferences to build
 * one entity. onNotificationChanged sets the values of the same inherited news and all-games flags
 * whose observe() streams observePreferences combines.
 */
package com.jalrelix.profile.preferences.nbl1.data.repository

import android.app.Application
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.core.utils.combine
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity
import com.jalrelix.profile.preferences.data.ProfilePreferencesRepositoryImpl
import com.jalrelix.profile.preferences.nbl1.core.Nbl1ProfilePreferenceNotificationType
import kotlinx.coroutines.flow.Flow

/**
 * These keys go to the base class constructor by position, so reordering them or the arguments
 * below would store one toggle under another's key.
 */
private const val PROPERTY_KEY_IS_NEWS_NOTIFICATIONS_ENABLED = "NBL1_PROFILE_IS_NEWS_NOTIFICATIONS_ENABLED"
private const val PROPERTY_KEY_IS_ALL_GAMES_NOTIFICATIONS_ENABLED = "NBL1_PROFILE_IS_ALL_GAMES_NOTIFICATIONS_ENABLED"
private const val PROPERTY_KEY_IS_TEAM_START_OF_THE_GAME_NOTIFICATIONS_ENABLED = "NBL1_PROFILE_IS_TEAM_START_OF_THE_GAME_NOTIFICATIONS_ENABLED"
private const val PROPERTY_KEY_IS_TEAM_END_OF_EVERY_QUARTER_NOTIFICATIONS_ENABLED = "NBL1_PROFILE_IS_TEAM_END_OF_EVERY_QUARTER_NOTIFICATIONS_ENABLED"
private const val PROPERTY_KEY_IS_TEAM_END_OF_THE_GAME_NOTIFICATIONS_ENABLED = "NBL1_PROFILE_IS_TEAM_END_OF_THE_GAME_NOTIFICATIONS_ENABLED"

class Nbl1ProfilePreferencesRepositoryImpl(
    app: Application,
    configRepository: ConfigRepository,
    private val conferencesRepository: ConferencesRepository,
    private val favoriteTeamsDatabaseSource: FavoriteTeamsOneDatabaseSource
) : ProfilePreferencesRepositoryImpl<Nbl1ProfilePreferenceNotificationType>(
    app,
    configRepository,
    PROPERTY_KEY_IS_NEWS_NOTIFICATIONS_ENABLED,
    PROPERTY_KEY_IS_ALL_GAMES_NOTIFICATIONS_ENABLED,
    PROPERTY_KEY_IS_TEAM_START_OF_THE_GAME_NOTIFICATIONS_ENABLED,
    PROPERTY_KEY_IS_TEAM_END_OF_EVERY_QUARTER_NOTIFICATIONS_ENABLED,
    PROPERTY_KEY_IS_TEAM_END_OF_THE_GAME_NOTIFICATIONS_ENABLED
) {
    /**
     * Uses the project's own combine helper with seven sources, and the lambda receives their
     * values in the same order as the sources are listed.
     */
    override fun observePreferences(): Flow<ProfilePreferencesEntity<Nbl1ProfilePreferenceNotificationType>> {
        return combine(
            favoriteTeamsDatabaseSource.getAll(),
            conferencesRepository.observeConference(),
            isNewsEnabled.observe(),
            isAllGamesEnabled.observe(),
            isTeamStartOfTheGameEnabled.observe(),
            isTeamEndOfEveryQuarterEnabled.observe(),
            isTeamEndOfTheGameEnabled.observe()
        ) { favoriteTeams, conference,
            isNews, isAllGames,
            isTeamStartOfTheGame, isTeamEndOfEveryQuarter, isTeamEndOfTheGame ->
            val notifications = listOf(
                Nbl1ProfilePreferenceNotificationType.NEWS,
                Nbl1ProfilePreferenceNotificationType.ALL_GAMES
            ).map { type ->
                ProfilePreferencesEntity.Notification(
                    type,
                    when (type) {
                        // This when is an expression over the enum, so it must cover every
                        // constant, and a new constant would also need adding to the list above to
                        // appear.
                        Nbl1ProfilePreferenceNotificationType.NEWS -> isNews
                        Nbl1ProfilePreferenceNotificationType.ALL_GAMES -> isAllGames
                    }
                )
            }
            // firstOrNull()?.id takes the first favorite team's id, or null when there are none,
            // so at most one team goes into the entity with the three team toggles.
            getProfilePreferences(
                notifications,
                favoriteTeams.firstOrNull()?.id,
                isTeamStartOfTheGame,
                isTeamEndOfEveryQuarter,
                isTeamEndOfTheGame,
            )
        }
    }

    override fun onNotificationChanged(
        type: Nbl1ProfilePreferenceNotificationType,
        isEnabled: Boolean
    ) {
        // Each type sets its own inherited flag. For example, NEWS with false sets isNewsEnabled
        // to false, the flag that feeds the isNews value in observePreferences.
        when (type) {
            Nbl1ProfilePreferenceNotificationType.NEWS -> {
                isNewsEnabled.value = isEnabled
            }

            Nbl1ProfilePreferenceNotificationType.ALL_GAMES -> {
                isAllGamesEnabled.value = isEnabled
            }
        }
    }
}
