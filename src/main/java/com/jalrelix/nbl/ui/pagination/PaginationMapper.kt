/*
 * Turns each incoming paging scene (loading, error or data) into a new immutable pagination state
 * that holds the accumulated data, the cells to render and the page cursors. The public generic
 * method sets the policy and then delegates to a private method, which switches on the scene type
 * and builds the State. Only data scenes merge new data. Loader and error cells either replace the
 * list or are appended below existing content. The caller passes each returned State back as
 * currentState for the next scene, so merged data and cursors carry over between calls.
 */
package com.jalrelix.nbl.ui.pagination

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.isEmpty
import com.jalrelix.nbl.ui.cell.CommonFullLoaderCell
import com.jalrelix.nbl.ui.cell.CommonLoaderCell
import com.jalrelix.nbl.ui.entity.CommonLoaderUI
import java.util.Random

class PaginationMapper {

    private val fullLoader = CommonFullLoaderCell()
    /**
     * Built once per mapper with a randomly suffixed id, so every appended loader from this mapper
     * is the same cell instance.
     */
    private val loader = CommonLoaderCell(
        CommonLoaderUI(
            id = "CommonLoaderCell${Random().nextInt()}",
            null
        ),
        null
    )

    /**
     * The default getLoaderCell returns fullLoader when its flag is true (nothing else on screen)
     * and the shared inline loader otherwise.
     */
    fun <PAGE, DATA> mapToPageInformation(
        currentState: State<PAGE, DATA>,
        newScene: Scene<State.PageInfo<PAGE, DATA>>,
        sumData: (DATA, DATA) -> DATA,
        getLoaderCell: (isUiReplacement: Boolean) -> Cell<*> = { if (it) fullLoader else loader },
        getErrorCell: (isUiReplacement: Boolean, error: CommonErrorEntity) -> Cell<*>,
        getEmptyCell: () -> Cell<*>? = { null },
        mapToCells: (data: DATA) -> List<Cell<*>>
    ): State<PAGE, DATA> {
        // Shows no previous content while the data is still empty and no data scene has arrived yet
        val contentDelegate: (State<PAGE, DATA>, DATA) -> List<Cell<*>> = { state, data ->
            if (state.data.isEmpty() && state.scene !is Scene.Data) {
                emptyList()
            } else {
                mapToCells(data)
            }
        }
        // Loading and error scenes keep the previous data untouched. Only a data scene folds the
        // new page into it through sumData.
        return mapToPageInformation(
            currentState = currentState,
            newScene = newScene,
            mapLoading = { state, _ -> state.data },
            mapError = { state, _ -> state.data },
            mapData = { state, scene -> sumData(state.data, scene.data.data) },
            mapLoadingToCells = { state, _, data ->
                val content = contentDelegate(state, data)
                if (content.isEmpty()) {
                    // With no content yet, for example while the first page loads, a single full
                    // loader stands in for the whole list.
                    listOf(getLoaderCell(true))
                } else {
                    // Existing content stays visible and the small loader goes below it.
                    content + getLoaderCell(false)
                }
            },
            mapErrorToCells = { state, errorScene, data ->
                val content = contentDelegate(state, data)
                if (content.isEmpty()) {
                    // Mirrors the loader case: a full-screen error when nothing is shown,
                    // otherwise an inline error after the content.
                    listOf(getErrorCell(true, errorScene.error))
                } else {
                    content + getErrorCell(false, errorScene.error)
                }
            },
            mapDataToCells = { _, _, data ->
                val content = mapToCells(data)
                if (content.isEmpty()) {
                    // An empty result shows the empty cell, or no cells at all with the default
                    // getEmptyCell, which returns null.
                    listOfNotNull(getEmptyCell())
                } else {
                    content
                }
            }
        )
    }

    private fun <PAGE, DATA> mapToPageInformation(
        currentState: State<PAGE, DATA>,
        newScene: Scene<State.PageInfo<PAGE, DATA>>,
        mapLoading: (State<PAGE, DATA>, Scene.Loading<State.PageInfo<PAGE, DATA>>) -> DATA,
        mapError: (State<PAGE, DATA>, Scene.Error<State.PageInfo<PAGE, DATA>>) -> DATA,
        mapData: (State<PAGE, DATA>, Scene.Data<State.PageInfo<PAGE, DATA>>) -> DATA,

        mapLoadingToCells: (State<PAGE, DATA>, Scene.Loading<State.PageInfo<PAGE, DATA>>, DATA) -> List<Cell<*>>,
        mapErrorToCells: (State<PAGE, DATA>, Scene.Error<State.PageInfo<PAGE, DATA>>, DATA) -> List<Cell<*>>,
        mapDataToCells: (State<PAGE, DATA>, Scene.Data<State.PageInfo<PAGE, DATA>>, DATA) -> List<Cell<*>>
    ): State<PAGE, DATA> {
        var data: DATA
        var content: List<Cell<*>>
        var currentPage: PAGE?
        var nextPage: PAGE?
        var isLastPage = false
        // Stays false for loading and error scenes. Only a data scene with a next page sets it.
        var isPaginationByScrollAllowed = false
        when (newScene) {
            is Scene.Loading -> {
                data = mapLoading(currentState, newScene)
                content = mapLoadingToCells(currentState, newScene, data)
                // Loading keeps the cursors from the current state, because no new page has
                // arrived.
                currentPage = currentState.currentPage
                nextPage = currentState.nextPage
                isLastPage = currentState.isLastPage
            }
            is Scene.Error -> {
                data = mapError(currentState, newScene)
                content = mapErrorToCells(currentState, newScene, data)
                // An error also keeps the old cursors, so retrying requests the same next page.
                currentPage = currentState.currentPage
                nextPage = currentState.nextPage
                isLastPage = currentState.isLastPage
            }
            is Scene.Data -> {
                data = mapData(currentState, newScene)
                content = mapDataToCells(currentState, newScene, data)
                currentPage = newScene.data.currentPage
                nextPage = newScene.data.nextPage
                // A page with nextPage = 3 gives isLastPage false and allows scroll pagination. A
                // null nextPage marks the last page.
                isLastPage = newScene.data.nextPage == null
                if (!isLastPage) {
                    isPaginationByScrollAllowed = true
                }
            }
        }

        return State(
            scene = newScene,
            data = data,
            content = content,
            currentPage = currentPage,
            nextPage = nextPage,
            isLastPage = isLastPage,
            isPaginationByScrollAllowed = isPaginationByScrollAllowed
        )
    }

    /**
     * Snapshot returned after each scene. content is what gets rendered, and data is the
     * accumulated value that sumData extends.
     */
    data class State<PAGE, DATA>(
        val scene: Scene<PageInfo<PAGE, DATA>>,
        val data: DATA,
        val content: List<Cell<*>>,
        val currentPage: PAGE?,
        val nextPage: PAGE?,
        val isLastPage: Boolean,
        val isPaginationByScrollAllowed: Boolean,
    ) {
        /**
         * Payload of a data scene: one page's data plus the cursor to the following page, which is
         * null when there is none.
         */
        data class PageInfo<PAGE, DATA>(
            val data: DATA,
            val currentPage: PAGE,
            val nextPage: PAGE?,
        )
    }
}
