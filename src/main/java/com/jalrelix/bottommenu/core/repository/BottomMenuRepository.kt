/*
 * Supplies bottom menu items through a suspending call, so callers need a coroutine.
 */
package com.jalrelix.bottommenu.core.repository

import com.jalrelix.bottommenu.core.entity.BottomMenuEntity

interface BottomMenuRepository {
    suspend fun getMenu(): List<BottomMenuEntity>
}
