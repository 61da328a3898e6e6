/*
 * Turns a Scene, which is loading, error or data, into list cells. The full variants replace the
 * whole list with one loader or error cell, while the small variants put a one-row loader or error
 * in place of a single section. Callers pass a mapper for the data case and, optionally, a retry
 * callback that reaches the error cells. The helpers at the end inspect several scenes at once,
 * for screens that combine sections.
 */
package com.jalrelix.nbl.ui.mapper

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.cell.CommonErrorCell
import com.jalrelix.nbl.ui.cell.CommonFullErrorCell
import com.jalrelix.nbl.ui.cell.CommonFullLoaderCell
import com.jalrelix.nbl.ui.cell.CommonLoaderCell
import com.jalrelix.nbl.ui.entity.CommonLoaderUI

/**
 * Receives the clicked error item when the user taps retry on an error cell.
 */
typealias OnRetryClicked = (ClickItem<CommonErrorEntity>) -> Unit

/**
 * Maps scenes to list cells: a loading scene to a loader, an error scene to an error with retry, a data scene
 * to the caller's cells. "Full" cells fill the screen, "small" ones take one row.
 */
class BaseSceneMapper {
    /**
     * One instance serves every full-screen loader list this mapper returns, because a loader
     * carries no data of its own.
     */
    val fullLoaderCell = CommonFullLoaderCell()

    /**
     * The id is put into the loader's UI model, and the model's second field stays null.
     */
    fun getSmallLoaderCell(id: String, decoration: ItemDecoration<out Cell<*>>? = null) =
        CommonLoaderCell(CommonLoaderUI(id, null), decoration)

    fun getFullErrorCell(error: CommonErrorEntity, onRetryClicked: OnRetryClicked?) =
        CommonFullErrorCell(error, null, onRetryClicked)

    /**
     * Both decoration and onRetryClicked default to null, so a bare call gives an undecorated
     * error cell with no retry callback.
     */
    fun getSmallErrorCell(
        error: CommonErrorEntity,
        decoration: ItemDecoration<out Cell<*>>? = null,
        onRetryClicked: OnRetryClicked? = null,
    ) = CommonErrorCell(error, decoration, onRetryClicked)

    /** A full-screen error when [isUiReplacement] (nothing else to show), else a one-row error. */
    fun getErrorCell(isUiReplacement: Boolean, error: CommonErrorEntity, onRetryClicked: OnRetryClicked?): Cell<*> =
        if (isUiReplacement) getFullErrorCell(error, onRetryClicked) else getSmallErrorCell(error, null, onRetryClicked)

    /**
     * The when has no else branch, so every Scene subtype needs a branch here. Each lambda runs
     * only for its own case and receives the scene already narrowed to that type.
     */
    fun <DATA> mapSceneToCells(
        scene: Scene<DATA>,
        mapLoading: (Scene.Loading<DATA>) -> List<Cell<*>>,
        mapError: (Scene.Error<DATA>) -> List<Cell<*>>,
        mapData: (Scene.Data<DATA>) -> List<Cell<*>>,
    ): List<Cell<*>> = when (scene) {
        is Scene.Loading -> mapLoading(scene)
        is Scene.Error -> mapError(scene)
        is Scene.Data -> mapData(scene)
    }

    /** Full-screen loader or error, else the data's cells. */
    fun <DATA> mapSceneToCells(
        scene: Scene<DATA>,
        onRetryClicked: OnRetryClicked?,
        mapData: (Scene.Data<DATA>) -> List<Cell<*>>,
    ): List<Cell<*>> = mapSceneToCells(
        scene,
        { listOf(fullLoaderCell) },
        { listOf(getFullErrorCell(it.error, onRetryClicked)) },
        mapData,
    )

    /** One-row loader (with [id]) or error, else the data's cells. */
    fun <DATA> mapSmallSceneToCells(
        id: String,
        scene: Scene<DATA>,
        onRetryClicked: OnRetryClicked?,
        mapData: (Scene.Data<DATA>) -> List<Cell<*>>,
    ): List<Cell<*>> = mapSceneToCells(
        scene,
        { listOf(getSmallLoaderCell(id)) },
        { listOf(getSmallErrorCell(it.error, null, onRetryClicked)) },
        mapData,
    )

    /**
     * mapLoading defaults to returning null, so a loading scene yields no cell unless the caller
     * supplies one.
     */
    fun <DATA> mapSceneToCellOrNull(
        scene: Scene<DATA>,
        mapLoading: (Scene.Loading<DATA>) -> Cell<*>? = { null },
        mapError: (Scene.Error<DATA>) -> Cell<*>?,
        mapData: (Scene.Data<DATA>) -> Cell<*>?,
    ): Cell<*>? = when (scene) {
        is Scene.Loading -> mapLoading(scene)
        is Scene.Error -> mapError(scene)
        is Scene.Data -> mapData(scene)
    }

    /**
     * All three lambdas return non-null cells, so the !! on the shared result cannot fail. By
     * default, loading shows a one-row loader under LOADER_ID.
     */
    fun <DATA> mapSceneToCell(
        scene: Scene<DATA>,
        mapLoading: (Scene.Loading<DATA>) -> Cell<*> = { getSmallLoaderCell(LOADER_ID) },
        mapError: (Scene.Error<DATA>) -> Cell<*>,
        mapData: (Scene.Data<DATA>) -> Cell<*>,
    ): Cell<*> = mapSceneToCellOrNull(scene, mapLoading, mapError, mapData)!!

    /**
     * Loading and error always produce a one-row cell, so a null result can only come from
     * mapData.
     */
    fun <DATA> mapSmallSceneToCellOrNull(
        id: String,
        scene: Scene<DATA>,
        onRetryClicked: OnRetryClicked?,
        mapData: (Scene.Data<DATA>) -> Cell<*>?,
    ): Cell<*>? = mapSceneToCellOrNull(
        scene,
        { getSmallLoaderCell(id) },
        { getSmallErrorCell(it.error, null, onRetryClicked) },
        mapData,
    )

    /**
     * True only when every scene is loading. With no arguments, all() returns true.
     */
    fun isAllLoaders(vararg scenes: Scene<*>): Boolean = scenes.all { it is Scene.Loading }

    /**
     * True if at least one scene reports isRefreshing. With no arguments, the result is false.
     */
    fun isRefreshing(vararg scenes: Scene<*>): Boolean = scenes.any { it.isRefreshing }

    /** The first error among [scenes], or null. */
    fun getErrorScene(vararg scenes: Scene<*>): Scene.Error<*>? = scenes.firstNotNullOfOrNull { it as? Scene.Error<*> }

    private companion object {
        /**
         * Shared id for every loader built by mapSceneToCell's default, so two such loaders on one
         * screen carry the same id.
         */
        const val LOADER_ID = "BaseSceneMapperLoader"
    }
}
