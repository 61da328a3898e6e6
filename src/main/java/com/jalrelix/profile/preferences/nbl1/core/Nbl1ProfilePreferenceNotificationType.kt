/*
 * Names the two notification kinds that NBL1 profile preferences toggle.
 */
package com.jalrelix.profile.preferences.nbl1.core

enum class Nbl1ProfilePreferenceNotificationType {
    NEWS,
    ALL_GAMES
}
