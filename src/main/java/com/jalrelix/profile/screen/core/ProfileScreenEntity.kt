/*
 * Profile screen state: whether the user is signed in, and the tabs in display order.
 */
package com.jalrelix.profile.screen.core

data class ProfileScreenEntity(
    val isLoggedIn: Boolean,
    val tabs: List<Tab>
) {

    enum class Tab {
        MY_PROFILE,
        LOGIN,
        PREFERENCES
    }
}
