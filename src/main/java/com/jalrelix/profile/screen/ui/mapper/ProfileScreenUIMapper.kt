/*
 * Builds the profile screen's view-model state and reads its localized strings through the
 * application context. The no-argument mapState gives a logged-out state with no tabs, while the
 * entity overload copies the login flag and tabs across unchanged.
 */
package com.jalrelix.profile.screen.ui.mapper

import android.app.Application
import com.jalrelix.profile.screen.core.ProfileScreenEntity
import com.jalrelix.profile.screen.ui.ProfileScreenViewModel
import com.jalrelix.profile.screen.ui.R
import com.jalrelix.profile.screen.ui.entity.ProfileScreenUI

class ProfileScreenUIMapper(
    private val app: Application
) {

    fun mapState() =
        ProfileScreenViewModel.State(
            profileScreen =
            ProfileScreenUI(
                false,
                listOf()
            )
        )

    fun mapState(profileScreen: ProfileScreenEntity) =
        ProfileScreenViewModel.State(
            profileScreen = ProfileScreenUI(profileScreen.isLoggedIn, profileScreen.tabs)
        )

    fun getLoginError() = app.getString(R.string.profile_login_error)
    /**
     * This is a getter, so the string is looked up again on every read rather than stored.
     */
    val screenView: String get() = app.getString(R.string.analytics_screen_view)
}
