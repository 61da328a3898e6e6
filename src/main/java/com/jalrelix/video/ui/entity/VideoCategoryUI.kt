/*
 * Holds a category's optional display title and image alongside its core category entity.
 */
package com.jalrelix.video.ui.entity

import com.jalrelix.video.core.entity.VideoCategoryEntity
import java.io.Serializable

data class VideoCategoryUI(
  val title: String?,
  val image: String?,
  val category: VideoCategoryEntity
) : Serializable
