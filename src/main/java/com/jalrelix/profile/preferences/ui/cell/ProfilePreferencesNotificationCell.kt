/*
 * Renders one notification toggle whose root view is a switch. Binding shows the stored on/off
 * state, and a user flip is reported back through the row's callback together with the row's type.
 */
package com.jalrelix.profile.preferences.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.profile.preferences.ui.R
import com.jalrelix.profile.preferences.ui.databinding.ProfilePreferencesNotificationCellBinding
import com.jalrelix.profile.preferences.ui.entity.ProfilePreferencesNotificationUI

internal data class ProfilePreferencesNotificationCell<TYPE>(
    override val data: ProfilePreferencesNotificationUI<TYPE>,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<ProfilePreferencesNotificationUI<TYPE>> {

    /**
     * There is one id per notification type, so two rows of the same type would share an id.
     */
    override val uniqueId: String = "notification_${data.type}"

    override val layoutId: Int = R.layout.profile_preferences_notification_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(ProfilePreferencesNotificationCellBinding.bind(holder.itemView).root) {
            setText(data.titleId)
            // The listener is cleared first so that setting isChecked on a recycled switch cannot
            // fire the listener left by the previous row.
            setOnCheckedChangeListener(null)
            isChecked = data.isEnabled
            setOnCheckedChangeListener { _, isChecked -> data.onNotificationChanged(data.type, isChecked) }
        }
    }
}
