/*
 * Supplies the preferences mapper with a title string for each of this app's notification types.
 * The when lists every enum value with no else branch, so adding a type to the enum fails to
 * compile until it gets a title here.
 */
package com.jalrelix.profile.preferences.nbl1.ui

import android.app.Application
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.profile.preferences.nbl1.core.Nbl1ProfilePreferenceNotificationType
import com.jalrelix.profile.preferences.ui.BaseProfilePreferencesUIMapper
import com.jalrelix.profile.preferences.ui.R

class Nbl1ProfilePreferencesUIMapper(
    app: Application,
    baseSceneMapper: BaseSceneMapper,
) : BaseProfilePreferencesUIMapper<Nbl1ProfilePreferenceNotificationType>(app, baseSceneMapper) {

    override fun getNotificationTitleId(type: Nbl1ProfilePreferenceNotificationType): Int = when (type) {
        Nbl1ProfilePreferenceNotificationType.NEWS -> R.string.profile_preferences_news
        Nbl1ProfilePreferenceNotificationType.ALL_GAMES -> R.string.profile_preferences_all_games
    }
}
