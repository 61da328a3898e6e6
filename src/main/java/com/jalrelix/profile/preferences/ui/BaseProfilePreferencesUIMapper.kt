/*
 * Builds the preferences list state from a scene; subclasses supply only the title of each
 * notification type. While loading or failing, the list is one full-screen cell with no retry
 * action. With data, it holds the notification toggles, then one team notifications cell, then the
 * info rows. Every click and toggle callback is passed through unchanged into the UI models.
 */
package com.jalrelix.profile.preferences.ui

import android.app.Application
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity
import com.jalrelix.profile.preferences.ui.cell.ProfilePreferencesInfoCell
import com.jalrelix.profile.preferences.ui.cell.ProfilePreferencesNotificationCell
import com.jalrelix.profile.preferences.ui.cell.ProfilePreferencesTeamNotificationsCell
import com.jalrelix.profile.preferences.ui.decoration.ProfilePreferencesItemDecoration
import com.jalrelix.profile.preferences.ui.entity.ProfilePreferencesInfoUI
import com.jalrelix.profile.preferences.ui.entity.ProfilePreferencesNotificationUI
import com.jalrelix.profile.preferences.ui.entity.ProfilePreferencesTeamNotificationsUI

abstract class BaseProfilePreferencesUIMapper<NOTIFICATION_TYPE>(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
) {

    /**
     * One decoration instance is shared by every cell this mapper builds. The converted divider
     * height is truncated by toInt, so 2.625 px gives a 2-pixel divider.
     */
    private val decoration = ProfilePreferencesItemDecoration(
        dividerHeight = app.dpToPx(1f).toInt(),
        bkgColorInt = ContextCompat.getColor(app, R.color.profile_preferences_divider),
    )

    @StringRes
    protected abstract fun getNotificationTitleId(type: NOTIFICATION_TYPE): Int

    /**
     * Screen name reported to analytics, read from resources.
     */
    fun getScreenView(): String = app.getString(R.string.analytics_screen_view)

    @Suppress("LongParameterList")
    internal fun mapState(
        scene: Scene<ProfilePreferencesEntity<NOTIFICATION_TYPE>>,
        termsClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit,
        shareClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit,
        rateClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit,
        policyClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit,
        onNotificationChanged: (NOTIFICATION_TYPE, Boolean) -> Unit,
        onPickYourFavoriteTeamClicked: () -> Unit,
        onTeamsNotificationChanged: (Boolean) -> Unit,
        onTeamsStartOfTheGameNotificationChanged: (Boolean) -> Unit,
        onTeamsEndEveryQuarterNotificationChanged: (Boolean) -> Unit,
        onTeamsEndOfTheGameNotificationChanged: (Boolean) -> Unit,
    ) = ProfilePreferencesViewModel.State(
        scene = scene,
        cells = baseSceneMapper.mapSceneToCells(scene, null) { (preferences) ->
            val notifications: List<Cell<*>> = preferences.notifications.map {
                // Each notification row takes its title from the subclass. All rows share
                // onNotificationChanged, and the row's type, carried in its UI model, tells the
                // rows apart.
                ProfilePreferencesNotificationCell(
                    ProfilePreferencesNotificationUI(it.type, getNotificationTitleId(it.type), it.isEnabled, onNotificationChanged),
                    decoration
                )
            }
            // Exactly one team cell, carrying the team settings and its five callbacks, whatever
            // the number of notifications.
            val team = ProfilePreferencesTeamNotificationsCell(
                ProfilePreferencesTeamNotificationsUI(
                    preferences.teamNotifications,
                    onPickYourFavoriteTeamClicked,
                    onTeamsNotificationChanged,
                    onTeamsStartOfTheGameNotificationChanged,
                    onTeamsEndEveryQuarterNotificationChanged,
                    onTeamsEndOfTheGameNotificationChanged
                ),
                decoration
            )
            val info = preferences.info.map {
                // The when covers all four info types with no else branch, so a new type needs a
                // string and a listener here. Info rows keep the entity order.
                val (titleId, listener) = when (it.type) {
                    ProfilePreferencesEntity.Info.Type.TERMS -> R.string.profile_preferences_terms to termsClickListener
                    ProfilePreferencesEntity.Info.Type.SHARE -> R.string.profile_preferences_share to shareClickListener
                    ProfilePreferencesEntity.Info.Type.POLICY -> R.string.profile_preferences_policy to policyClickListener
                    ProfilePreferencesEntity.Info.Type.RATE -> R.string.profile_preferences_rate to rateClickListener
                }
                ProfilePreferencesInfoCell(ProfilePreferencesInfoUI(titleId), listener, decoration)
            }
            // Order on screen: with 2 notifications and 4 info entries, the list is 2 toggles, the
            // team cell at index 2, then 4 info rows, for 7 cells in all.
            notifications + team + info
        }
    )
}
