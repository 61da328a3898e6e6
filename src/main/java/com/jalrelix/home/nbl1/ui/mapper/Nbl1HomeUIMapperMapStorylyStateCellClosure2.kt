/*
 * Maps an error scene to one cell, reusing the injected small loader and delegating error cells to
 * the mapper's base scene mapper.
 */
package com.jalrelix.home.nbl1.ui.mapper

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene

internal class Nbl1HomeUIMapperMapStorylyStateCellClosure2(
  private val smallLoader: Cell<*>,
  private val mapper: Nbl1HomeUIMapper,
  private val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
) : (Scene.Error<Int>) -> Cell<*> {

  /**
   * Refreshing takes precedence over the error, so a scene that is refreshing shows the loader
   * instead of the error cell.
   */
  override fun invoke(errorScene: Scene.Error<Int>): Cell<*> = if (errorScene.isRefreshing) {
    smallLoader
  } else {
    mapper.baseSceneMapper.getSmallErrorCell(errorScene.error, null, onRetryClicked)
  }

}
