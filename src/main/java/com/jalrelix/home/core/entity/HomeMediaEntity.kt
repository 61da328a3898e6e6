/*
 * Describes one home media item, which may point to a video or to a promotional URL tagged by
 * PromotionalType.
 */
package com.jalrelix.home.core.entity

import java.io.Serializable

data class HomeMediaEntity(
    val id: String?,
    val slug: String?,
    val title: String?,
    val image: String?,
    val category: String?,
    val dateMilliseconds: Long?,
    val type: String?,

    val videoId: String?,
    val promotionalUrl: String?,
    val promotionalUrlType: PromotionalType
) : Serializable {
    /**
     * promotionalUrlType is non-null, so items without a promotional URL still carry one of these
     * values.
     */
    enum class PromotionalType {
        UNKNOWN,
        INTERNAL,
        EXTERNAL
    }
}
