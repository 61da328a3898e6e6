/*
 * Holds the two string resource ids shown by one legend entry.
 */
package com.jalrelix.legend.ui.entity

import androidx.annotation.StringRes

data class LegendUI(
    @StringRes val abbreviationId: Int,
    @StringRes val descriptionId: Int,
)
