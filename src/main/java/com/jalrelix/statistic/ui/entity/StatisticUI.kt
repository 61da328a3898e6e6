/*
 * Bundles seasons and statistic tabs into one value with data-class equality.
 */
package com.jalrelix.statistic.ui.entity

import com.jalrelix.statistic.core.entity.SeasonEntity
import com.jalrelix.statistic.core.entity.StatisticEntity

data class StatisticUI(
    val seasons: List<SeasonEntity>,
    val tabs: List<StatisticEntity.Tab>
)
