/*
 * Holds display data for one home media item.
 */
package com.jalrelix.home.ui.entity

import com.jalrelix.home.core.entity.HomeMediaEntity

data class HomeMediaUI(
    val id: String,
    val slug: String?,
    val title: String?,
    val backgroundImageUrl: String?,
    val category: String?,
    val contentType: Type?,
    val videoId: String?,
    val promotionalUrl: String?,
    val promotionalUrlType: HomeMediaEntity.PromotionalType
) {
    /**
     * Computed once at construction, so a null contentType or an article leaves the play button
     * disabled.
     */
    val isPlayBtnEnabled: Boolean = contentType == Type.VIDEO

    enum class Type {
        ARTICLE, VIDEO
    }
}
