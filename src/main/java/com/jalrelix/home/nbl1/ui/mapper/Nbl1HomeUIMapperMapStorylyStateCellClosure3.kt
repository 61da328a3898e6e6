/*
 * Maps a data scene to the small loader cell while it is refreshing.
 */
package com.jalrelix.home.nbl1.ui.mapper

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.nbl.core.entity.Scene

internal class Nbl1HomeUIMapperMapStorylyStateCellClosure3(
  private val smallLoader: Cell<*>
) : (Scene.Data<Int>) -> Cell<*>? {

  override fun invoke(dataScene: Scene.Data<Int>): Cell<*>? = if (dataScene.isRefreshing) {
    this.smallLoader
  } else {
    // Returns null when not refreshing, so callers must handle a missing cell.
    null
  }
}
