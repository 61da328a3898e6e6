/*
 * Pairs one statistic tab with the list cells shown for it.
 */
package com.jalrelix.statistic.ui.entity

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.statistic.core.entity.StatisticEntity

data class StatisticTabUI(
    val tab: StatisticEntity.Tab,
    val cells : List<Cell<*>>
)
