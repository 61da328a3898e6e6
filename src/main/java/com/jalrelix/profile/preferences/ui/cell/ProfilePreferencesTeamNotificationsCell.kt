/*
 * Renders the favourite-team notifications block in one of two modes, chosen by the notifications
 * value. When the value is not a Team, it shows a pick-team prompt; when it is, it shows four
 * switches that mirror that team's flags. Each switch reports changes through its own callback on
 * the data, and a click on the prompt goes to the pick-team callback.
 */
package com.jalrelix.profile.preferences.ui.cell

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity
import com.jalrelix.profile.preferences.ui.R
import com.jalrelix.profile.preferences.ui.databinding.ProfilePreferencesTeamNotificationsCellBinding
import com.jalrelix.profile.preferences.ui.entity.ProfilePreferencesTeamNotificationsUI

internal data class ProfilePreferencesTeamNotificationsCell(
    override val data: ProfilePreferencesTeamNotificationsUI,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<ProfilePreferencesTeamNotificationsUI> {

    /**
     * The id is fixed, so two such rows in one list would share it.
     */
    override val uniqueId: String = "team_notifications"

    override val layoutId: Int = R.layout.profile_preferences_team_notifications_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(ProfilePreferencesTeamNotificationsCellBinding.bind(holder.itemView)) {
            // Any value that is not a Team, null included, gives null here and selects the prompt
            // mode.
            val team = data.notifications as? ProfilePreferencesEntity.TeamNotifications.Team
            pickTeam.isVisible = team == null
            pickTeam.setOnClickListener { data.onPickYourFavoriteTeamClicked() }
            teamSwitches.isVisible = team != null
            if (team != null) {
                allSwitch.bind(team.isAllEnabled, data.onTeamsNotificationChanged)
                startSwitch.bind(team.isStartOfTheGameEnabled, data.onTeamsStartOfTheGameNotificationChanged)
                quarterSwitch.bind(team.isEndOfEveryQuarterEnabled, data.onTeamsEndEveryQuarterNotificationChanged)
                endSwitch.bind(team.isEndOfTheGameEnabled, data.onTeamsEndOfTheGameNotificationChanged)
            }
        }
    }

    private fun SwitchCompat.bind(isEnabled: Boolean, onChanged: (Boolean) -> Unit) {
        // The listener is detached before the checked state is set, so restoring the state on a
        // recycled switch does not call the previous row's callback.
        setOnCheckedChangeListener(null)
        isChecked = isEnabled
        setOnCheckedChangeListener { _, isChecked -> onChanged(isChecked) }
    }
}
