/*
 * Builds the profile info screen's state and its user-facing strings from the application's
 * resources. mapState wraps a single my-details cell whose edit click calls the passed listener,
 * so the caller decides what editing does. The cell's spacing decoration is made once per mapper
 * and reused on every mapping.
 */
package com.jalrelix.profile.screen.ui.inner.info

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.profile.screen.ui.R
import com.jalrelix.profile.screen.ui.inner.info.cell.ProfileInfoMyDetailsCell
import com.jalrelix.profile.screen.ui.inner.info.entity.ProfileInfoMyDetailsUI

class ProfileInfoUIMapper(
    private val app: Application
) {
    /**
     * 20 dp is converted to pixels for the device, truncated to Int, and used as the space on all
     * four sides.
     */
    private val myDetailsDecoration = app.dpToPx(20f).toInt().let {
        SpaceItemDecoration<Cell<*>>(it, it, it, it)
    }

    fun mapState(
        onEditClickListener: () -> Unit
    ): ProfileInfoViewModel.State {
        return ProfileInfoViewModel.State(mapDataToCells(onEditClickListener))
    }

    private fun mapDataToCells(
        onEditClickListener: () -> Unit
    ): List<Cell<*>> {
        return createProfileItems(onEditClickListener)
    }

    private fun createProfileItems(
        onEditClickListener: () -> Unit
    ): List<Cell<*>> {
        return listOf(
            ProfileInfoMyDetailsCell(
                ProfileInfoMyDetailsUI(
                    editClickListener = onEditClickListener
                ),
                decoration = myDetailsDecoration
            )
        )
    }

    fun getEditUrlError(): String = app.getString(R.string.profile_unknown_email)

    fun getDeleteProfileError(): String = app.getString(R.string.profile_delete_error)

    fun getSignOutError(): String = app.getString(R.string.profile_unknown_email)


    /**
     * Read from resources again on every access, not cached.
     */
    val screenView: String get() {
        return app.getString(R.string.analytics_screen_view)
    }
}
