/*
 * Groups hero media and highlight videos; Java serialization also needs VideoEntity to be
 * Serializable.
 */
package com.jalrelix.home.core.entity

import com.jalrelix.video.core.entity.VideoEntity
import java.io.Serializable

data class HomeContentEntity(
    val heros: List<HomeMediaEntity>,
    val highlights: List<VideoEntity>
) : Serializable
