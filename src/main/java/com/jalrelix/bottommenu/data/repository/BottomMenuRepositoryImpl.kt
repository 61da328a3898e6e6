/*
 * Builds the menu from the enum alone, with no storage or network involved.
 */
package com.jalrelix.bottommenu.data.repository

import com.jalrelix.bottommenu.core.entity.BottomMenuEntity
import com.jalrelix.bottommenu.core.repository.BottomMenuRepository

class BottomMenuRepositoryImpl : BottomMenuRepository {

    override suspend fun getMenu(): List<BottomMenuEntity> {
        // Items follow enum declaration order, so HOME comes first and MORE last, five entries in
        // all.
        return BottomMenuEntity.Type.values().map { BottomMenuEntity(it) }
    }
}
