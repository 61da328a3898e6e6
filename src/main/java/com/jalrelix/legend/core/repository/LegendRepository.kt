/*
 * Suspending source of the legend entries shown to the user.
 */
package com.jalrelix.legend.core.repository

import com.jalrelix.legend.core.entity.LegendEntity

interface LegendRepository {

    suspend fun getLegends(): List<LegendEntity>
}
