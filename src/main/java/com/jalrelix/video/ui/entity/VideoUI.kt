/*
 * Display model for one video, with its category and a lock flag.
 */
package com.jalrelix.video.ui.entity

data class VideoUI(
  val id: String,
  val title: String?,
  val imageUrl: String?,
  val dateString: String?,
  val videoCategory: VideoCategoryUI,
  val showLock: Boolean
)
