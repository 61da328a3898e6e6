/*
 * Pairs leader data with the handler that the UI calls with a chosen LeaderEntity.
 */
package com.jalrelix.matchcenter.summary.ui.entity

import com.jalrelix.matchcenter.summary.nbl.core.entity.LeaderEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeadersEntity

data class LeadersUI(
    val leaders: LeadersEntity,
    val onLeaderClicked: (LeaderEntity) -> Unit
)
