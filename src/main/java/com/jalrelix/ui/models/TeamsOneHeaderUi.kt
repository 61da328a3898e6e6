/*
 * Holds a header logo as an optional resource id plus optional URL.
 */
package com.jalrelix.ui.models

class TeamsOneHeaderUi(
        val logo: Int?,
        val logoUrl: String? = null
)
