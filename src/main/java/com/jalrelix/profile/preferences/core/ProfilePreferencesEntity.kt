/*
 * Immutable model of a profile preferences screen: a list of toggleable notifications with a
 * generic type, the favorite team's notification state and a list of informational entries. Team
 * state is a sealed choice, so consumers must handle the no-favorite case apart from a team that
 * carries its three per-game flags.
 */
package com.jalrelix.profile.preferences.core

data class ProfilePreferencesEntity<NOTIFICATION_TYPE>(
    val notifications: List<Notification<NOTIFICATION_TYPE>>,
    val teamNotifications: TeamNotifications,
    val info: List<Info>
) {

    data class Notification<TYPE>(
        val type: TYPE,
        val isEnabled: Boolean,
    ) {

        enum class Type {
            AGE,
            NEWS,
            ALL_GAMES,
        }
    }

    sealed class TeamNotifications {

        object NoFavoriteTeam : TeamNotifications()

        data class Team(
            val teamId: String,
            val isStartOfTheGameEnabled: Boolean,
            val isEndOfEveryQuarterEnabled: Boolean,
            val isEndOfTheGameEnabled: Boolean,
        ) : TeamNotifications() {

            /**
             * True only when all three flags are true; for example, start true, quarter false and
             * end true gives false.
             */
            val isAllEnabled: Boolean
                get() = isStartOfTheGameEnabled && isEndOfEveryQuarterEnabled && isEndOfTheGameEnabled
        }
    }

    data class Info(
        val type: Type,
    ) {

        enum class Type {
            TERMS,
            SHARE,
            POLICY,
            RATE
        }
    }
}
