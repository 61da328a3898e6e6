/*
 * Serializable video record with a required id and its owning category; the other fields may be
 * null.
 */
package com.jalrelix.video.core.entity

import java.io.Serializable

data class VideoEntity(
    val id: String,
    val title: String?,
    val image: String?,
    val startTime: Long?,
    val contentTypeId: String?,
    val content: String?,
    val videoCategory: VideoCategoryEntity,
): Serializable
