/*
 * Builds legends in memory, one entry per Type constant, in declaration order, without any I/O.
 */
package com.jalrelix.legend.data.repository

import com.jalrelix.legend.core.entity.LegendEntity
import com.jalrelix.legend.core.repository.LegendRepository

class LegendRepositoryImpl : LegendRepository {

    override suspend fun getLegends(): List<LegendEntity> {
        return LegendEntity.Type.values().map {
            LegendEntity(it)
        }
    }
}
