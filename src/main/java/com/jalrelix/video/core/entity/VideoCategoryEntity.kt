/*
 * Serializable category description for videos, in which every text field may be null.
 */
package com.jalrelix.video.core.entity

import java.io.Serializable

data class VideoCategoryEntity(
    val isMyTeam: Boolean,
    val name: String?,
    val contentSourceId: String?,
    val contentTypeId: String?,
    val metadata: String?,
): Serializable
