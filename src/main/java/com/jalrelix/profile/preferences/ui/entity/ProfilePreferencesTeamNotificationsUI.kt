/*
 * Pairs the core team notification settings with UI callbacks: one no-argument click handler and
 * four handlers that each take a Boolean.
 */
package com.jalrelix.profile.preferences.ui.entity

import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity

internal data class ProfilePreferencesTeamNotificationsUI(
    val notifications: ProfilePreferencesEntity.TeamNotifications,
    val onPickYourFavoriteTeamClicked: () -> Unit,
    val onTeamsNotificationChanged: (Boolean) -> Unit,
    val onTeamsStartOfTheGameNotificationChanged: (Boolean) -> Unit,
    val onTeamsEndEveryQuarterNotificationChanged: (Boolean) -> Unit,
    val onTeamsEndOfTheGameNotificationChanged: (Boolean) -> Unit,
)
