package com.jalrelix.nbl.ui.entity

import androidx.annotation.DimenRes

/**
 * A small loader row.
 * @property id unique id of the row in its list
 * @property heightId the row height, or wrap content when null
 */
data class CommonLoaderUI(val id: String, @DimenRes val heightId: Int?)
