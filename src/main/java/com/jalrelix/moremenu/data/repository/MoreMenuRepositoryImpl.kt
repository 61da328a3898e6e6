/*
 * Serves the MORE menu items straight from the remote config and the social links from a fixed
 * list.
 */
package com.jalrelix.moremenu.data.repository

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.moremenu.core.entity.MoreMenuItemEntity
import com.jalrelix.moremenu.core.entity.MoreMenuSocialEntity
import com.jalrelix.moremenu.core.repository.MoreMenuRepository

class MoreMenuRepositoryImpl(
    private val configRepository: ConfigRepository
) : MoreMenuRepository {

    /**
     * Each call goes to configRepository.getRemoteConfig() and nothing is cached here, so the
     * items are whatever that call returns.
     */
    override suspend fun getMenuItems(): List<MoreMenuItemEntity> =
        configRepository.getRemoteConfig().moreMenuItems

    /**
     * Always the same five entries, one per social Type. MoreMenuFragment hides the icon of any
     * type that has no entry, so dropping an entry here hides its icon.
     */
    override fun getSocials(): List<MoreMenuSocialEntity> = SOCIALS

    private companion object {
        val SOCIALS = listOf(
            MoreMenuSocialEntity(MoreMenuSocialEntity.Type.FACEBOOK, "https://www.facebook.com/NBL1"),
            MoreMenuSocialEntity(MoreMenuSocialEntity.Type.INSTAGRAM, "https://www.instagram.com/nbl1/"),
            MoreMenuSocialEntity(MoreMenuSocialEntity.Type.TIKTOK, "https://www.tiktok.com/@nbl1"),
            MoreMenuSocialEntity(MoreMenuSocialEntity.Type.TWITTER, "https://twitter.com/NBL1"),
            MoreMenuSocialEntity(MoreMenuSocialEntity.Type.YOUTUBE, "https://www.youtube.com/@NBL1"),
        )
    }
}
