/*
 * Renders a preferences info row. The layout root is a single text view, and each bind sets its
 * text from the row's titleId. The adapter uses uniqueId and layoutId to match and inflate the
 * row.
 */
package com.jalrelix.profile.preferences.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.profile.preferences.ui.R
import com.jalrelix.profile.preferences.ui.databinding.ProfilePreferencesInfoCellBinding
import com.jalrelix.profile.preferences.ui.entity.ProfilePreferencesInfoUI

internal data class ProfilePreferencesInfoCell(
    override val data: ProfilePreferencesInfoUI,
    override val onClickListener: (ClickItem<ProfilePreferencesInfoUI>) -> Unit,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<ProfilePreferencesInfoUI> {

    /**
     * The id is built from titleId, so two info rows with the same titleId get equal ids.
     */
    override val uniqueId: String = "info_${data.titleId}"

    override val layoutId: Int = R.layout.profile_preferences_info_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ProfilePreferencesInfoCellBinding.bind(holder.itemView).root.setText(data.titleId)
    }
}
