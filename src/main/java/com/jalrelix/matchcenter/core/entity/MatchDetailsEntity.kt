/*
 * Pairs one match with its list of detail tabs, typed by tab kind.
 */
package com.jalrelix.matchcenter.core.entity

import com.jalrelix.match.core.entity.MatchEntity

data class MatchDetailsEntity<TAB : MatchDetailsTab>(
    val match: MatchEntity,
    val tabs: List<TAB>
)
