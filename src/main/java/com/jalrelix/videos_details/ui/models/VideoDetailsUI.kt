/*
 * One video entry's display fields; title, image URL and content are nullable.
 */
package com.jalrelix.videos_details.ui.models

data class VideoDetailsUI(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val dateString: String,
    val content: String?,
    val isPlayingNow: Boolean,
    val showLock: Boolean,
)
