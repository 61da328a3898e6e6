/*
 * Source of the MORE menu: menu items through a suspending call, social links through a plain
 * call.
 */
package com.jalrelix.moremenu.core.repository

import com.jalrelix.moremenu.core.entity.MoreMenuItemEntity
import com.jalrelix.moremenu.core.entity.MoreMenuSocialEntity

interface MoreMenuRepository {

    suspend fun getMenuItems(): List<MoreMenuItemEntity>

    fun getSocials(): List<MoreMenuSocialEntity>
}
