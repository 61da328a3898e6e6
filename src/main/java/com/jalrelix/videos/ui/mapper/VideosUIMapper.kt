/*
 * Turns loaded video categories into the adapter cells for the videos screen, paired with their
 * scene in a VideosViewModel.State. BaseSceneMapper chooses the cells for each scene kind and
 * calls back into mapDataToCells for the data case. Each category row is built by VideoUIMapper.
 */
package com.jalrelix.videos.ui.mapper

import android.app.Application
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.video.core.entity.VideosWithCategoriesEntity
import com.jalrelix.video.ui.entity.VideoUI
import com.jalrelix.video.ui.entity.VideosWithCategoryUI
import com.jalrelix.video.ui.mapper.VideoUIMapper
import com.jalrelix.videos.ui.R
import com.jalrelix.videos.ui.VideosViewModel

class VideosUIMapper(private val baseSceneMapper: BaseSceneMapper,
                     private val videoUIMapper: VideoUIMapper,
                     private val app: Application) {

    /**
     * Initial state: a loading scene with no cells yet.
     */
    fun mapState() = VideosViewModel.State(Scene.Loading(), emptyList())

    /**
     * Click callbacks pass through unchanged so the cells can report to the view model, and
     * isLoggedIn reaches each category cell.
     */
    fun mapState(newScene: Scene<List<VideosWithCategoriesEntity>>,
                 isLoggedIn: Boolean,
                 onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
                 videoClicked: (ClickItem<VideoUI>) -> Unit,
                 seeMoreClicked: (ClickItem<VideosWithCategoryUI>) -> Unit) = VideosViewModel.State(
            scene = newScene,
            cells = baseSceneMapper.mapSceneToCells(newScene, onRetryClicked) { data ->
                mapDataToCells(data, isLoggedIn, videoClicked, seeMoreClicked)
            })

    private fun mapDataToCells(scene: Scene.Data<List<VideosWithCategoriesEntity>>,
                               isLoggedIn: Boolean,
                               videoClicked: (ClickItem<VideoUI>) -> Unit,
                               seeMoreClicked: (ClickItem<VideosWithCategoryUI>) -> Unit): List<Cell<*>> {
        val cells = mutableListOf<Cell<*>>()

        scene.data.forEach { videosWithCategoryEntity ->
            if (videosWithCategoryEntity.videos.isNotEmpty()) {
                cells.add(videoUIMapper.mapCategory(videosWithCategoryEntity, isLoggedIn,
                        videoClicked, seeMoreClicked))
            }
        }

        return cells
    }

    /**
     * Screen name for analytics, read from string resources.
     */
    fun getScreenView(): String = app.getString(R.string.analytics_screen_view)
}
