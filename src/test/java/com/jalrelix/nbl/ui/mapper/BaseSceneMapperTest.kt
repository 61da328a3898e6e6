/*
 * Pins down how BaseSceneMapper turns Scene states into adapter cells. It covers a whole-screen
 * mapping, a one-row mapping keyed by a string id, a nullable single-cell mapping, and helpers
 * that judge several scenes together. The mapData lambda returns the shared dataCells list only
 * for data "x". Identity checks can then show that the mapper hands back the lambda's own list.
 */
package com.jalrelix.nbl.ui.mapper

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.cell.CommonErrorCell
import com.jalrelix.nbl.ui.cell.CommonFullErrorCell
import com.jalrelix.nbl.ui.cell.CommonLoaderCell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class BaseSceneMapperTest {
    private val mapper = BaseSceneMapper()
    private val error = CommonErrorEntity("failed")
    private val retry: OnRetryClicked = {}
    /**
     * Reuses the mapper's own loader cell as the data cell, so no other cell type is needed;
     * assertSame compares against this list instance.
     */
    private val dataCells = listOf<Cell<*>>(mapper.fullLoaderCell)
    private val mapData = { scene: Scene.Data<String> -> if (scene.data == "x") dataCells else emptyList() }

    @Test
    fun fullScreenScenesBecomeLoaderErrorOrTheDataCells() {
        assertEquals(listOf(mapper.fullLoaderCell), mapper.mapSceneToCells(Scene.Loading(), retry, mapData))
        val errorCell = mapper.mapSceneToCells(Scene.Error(error), retry, mapData).single() as CommonFullErrorCell
        assertEquals(error, errorCell.data)
        assertSame(retry, errorCell.onClickListener)
        // A refreshing Data scene still goes to mapData rather than to a loader, and the lambda's
        // list comes back as the same instance.
        assertSame(dataCells, mapper.mapSceneToCells(Scene.Data("x", isRefreshing = true), retry, mapData))
    }

    @Test
    fun smallScenesBecomeOneRowLoaderOrError() {
        // In the small form the loader cell carries the id passed as the first argument, here
        // "scores".
        assertEquals("scores", (mapper.mapSmallSceneToCells("scores", Scene.Loading(), retry, mapData).single() as CommonLoaderCell).data.id)
        val errorCell = mapper.mapSmallSceneToCellOrNull<String>("scores", Scene.Error(error), retry) { null } as CommonErrorCell
        assertEquals(error, errorCell.data)
        // Loading through mapSceneToCellOrNull yields null, not the full loader cell that mapData
        // would give.
        assertNull(mapper.mapSceneToCellOrNull<String>(Scene.Loading(), mapError = { null }, mapData = { mapper.fullLoaderCell }))
    }

    @Test
    fun severalScenesAreLoadingErrorOrRefreshingTogether() {
        val errorScene = Scene.Error<String>(error)
        assertTrue(mapper.isAllLoaders(Scene.Loading<String>(), Scene.Loading<Int>()))
        assertFalse(mapper.isAllLoaders(Scene.Loading<String>(), Scene.Data(1)))
        // getErrorScene returns the Error scene itself from a mix of scenes, and null when none of
        // them is an Error.
        assertSame(errorScene, mapper.getErrorScene(Scene.Data(1), errorScene, Scene.Loading<String>()))
        assertNull(mapper.getErrorScene(Scene.Data(1), Scene.Loading<String>()))
        // True when one Data scene is refreshing; a plain Data scene together with a Loading scene
        // gives false.
        assertTrue(mapper.isRefreshing(Scene.Data(1), Scene.Data(2, isRefreshing = true)))
        assertFalse(mapper.isRefreshing(Scene.Data(1), Scene.Loading<String>()))
    }
}
