/*
 * Carries a TYPE, a title and an enabled flag, plus a callback that takes that type and a Boolean.
 */
package com.jalrelix.profile.preferences.ui.entity

import androidx.annotation.StringRes

internal data class ProfilePreferencesNotificationUI<TYPE> (
    val type: TYPE,
    @StringRes val titleId: Int,
    val isEnabled: Boolean,
    val onNotificationChanged: (TYPE, Boolean) -> Unit,
)
