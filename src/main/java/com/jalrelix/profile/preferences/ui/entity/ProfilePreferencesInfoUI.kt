/*
 * Wraps a single string resource id used as a title.
 */
package com.jalrelix.profile.preferences.ui.entity

import androidx.annotation.StringRes

internal data class ProfilePreferencesInfoUI(
    @StringRes val titleId: Int,
)
