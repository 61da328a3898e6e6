/*
 * Holds the profile screen's login state and the tabs to show.
 */
package com.jalrelix.profile.screen.ui.entity

import com.jalrelix.profile.screen.core.ProfileScreenEntity

data class ProfileScreenUI(
    val isLoggedIn: Boolean,
    val tabs: List<ProfileScreenEntity.Tab>
)
