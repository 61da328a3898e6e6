/*
 * Pairs a category with a list of adapter cells of any type.
 */
package com.jalrelix.video.ui.entity

import com.jalrelix.compositeadapter.cell.Cell

data class VideosWithCategoryUI(
  val videoCategory: VideoCategoryUI,
  val videosCells: List<Cell<*>>
)
