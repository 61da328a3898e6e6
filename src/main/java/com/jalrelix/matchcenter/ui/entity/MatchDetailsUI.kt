/*
 * Pairs a match's UI model with the tabs shown for it.
 */
package com.jalrelix.matchcenter.ui.entity

import com.jalrelix.match.ui.entity.MatchUI
import com.jalrelix.matchcenter.core.entity.MatchDetailsTab

data class MatchDetailsUI<TAB : MatchDetailsTab>(
    val match: MatchUI,
    val tabs: List<TAB>
)
