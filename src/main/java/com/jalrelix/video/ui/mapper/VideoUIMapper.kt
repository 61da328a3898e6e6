/*
 * Converts video and category domain entities into UI models and cells for a composite list
 * adapter. The public mapCategory overloads all lead to one private builder that wraps a category
 * UI model and its videos in a VideoWithCategoryCell. That builder turns each video into a
 * horizontal cell, and all of those cells share one spacing decoration. Every VideoUI carries a
 * lock flag computed from a boolean resource and the login state, and updateVideo recomputes only
 * that flag when login changes.
 */
package com.jalrelix.video.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.nbl.ui.utils.mapDate
import com.jalrelix.video.core.entity.VideoCategoryEntity
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.core.entity.VideosWithCategoriesEntity
import com.jalrelix.video.ui.R
import com.jalrelix.video.ui.cells.HorizontalVideoCell
import com.jalrelix.video.ui.cells.VideoCell
import com.jalrelix.video.ui.cells.VideoWithCategoryCell
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.video.ui.entity.VideoUI
import com.jalrelix.video.ui.entity.VideosWithCategoryUI

class VideoUIMapper(
    private val app: Application
) {
    /**
     * Built once per mapper and reused by every horizontal video cell. It converts 20dp of end
     * spacing and 50dp of bottom spacing to pixels using the Application's display metrics.
     */
    private val horizontalVideoDecoration: ItemDecoration<Cell<*>> = SpaceItemDecoration(
        end = app.dpToPx(20f).toInt(),
        bottom = app.dpToPx(50f).toInt()
    )

    /**
     * Recomputes only showLock and copies the other fields, so the click handler and decoration
     * carry over. Existing cells can then follow a login change without re-mapping their entities.
     */
    fun updateVideo(videoCell: VideoCell, isLoggedIn: Boolean): VideoCell =
        videoCell.copy(
            data = videoCell.data.copy(
                showLock = showLock(isLoggedIn)
            )
        )

    /**
     * Builds a standalone cell whose category model comes from the video's own category, with no
     * logo. Decoration defaults to none.
     */
    fun mapVideo(
        video: VideoEntity,
        isLoggedIn: Boolean,
        onVideoClicked: (ClickItem<VideoUI>) -> Unit,
        decoration: ItemDecoration<out Cell<*>>? = null
    ): VideoCell =
        VideoCell(
            mapVideo(video, mapCategory(video.videoCategory), isLoggedIn),
            onVideoClicked,
            decoration
        )

    /**
     * Builds a category row from loose values by creating a VideoCategoryEntity with false as its
     * first argument and null as its last. The resulting category model has no logo URL.
     */
    fun mapCategory(
        contentSourceId: String?,
        contentTypeId: String?,
        categoryTitle: String,
        videos: List<VideoEntity>,
        isLoggedIn: Boolean,
        onVideoClicked: (ClickItem<VideoUI>) -> Unit,
        onSeeMoreClicked: (ClickItem<VideosWithCategoryUI>) -> Unit,
    ): VideoWithCategoryCell =
        mapCategory(
            mapCategory(
                VideoCategoryEntity(
                    false,
                    categoryTitle,
                    contentSourceId,
                    contentTypeId,
                    null
                ),
                null
            ),
            videos,
            isLoggedIn,
            onVideoClicked,
            onSeeMoreClicked
        )

    /**
     * Unlike the overload above, this one keeps the entity's logo URL on the category model.
     */
    fun mapCategory(
        videosWithCategory: VideosWithCategoriesEntity,
        isLoggedIn: Boolean,
        onVideoClicked: (ClickItem<VideoUI>) -> Unit,
        onSeeMoreClicked: (ClickItem<VideosWithCategoryUI>) -> Unit,
    ): VideoWithCategoryCell =
        mapCategory(
            mapCategory(videosWithCategory.category, videosWithCategory.logoUrl),
            videosWithCategory.videos,
            isLoggedIn,
            onVideoClicked,
            onSeeMoreClicked
        )

    private fun mapHorizontalVideo(
        video: VideoEntity,
        videoCategory: VideoCategoryUI,
        isLoggedIn: Boolean,
        onVideoClicked: (ClickItem<VideoUI>) -> Unit,
        decoration: ItemDecoration<out Cell<*>>?
    ):
            HorizontalVideoCell = HorizontalVideoCell(
        mapVideo(video, videoCategory, isLoggedIn),
        onVideoClicked,
        decoration
    )

    // Content is locked only when conferences are enabled and the user is signed out
    fun showLock(isLoggedIn: Boolean) =
        app.resources.getBoolean(R.bool.is_conferences_enabled).and(isLoggedIn.not())

    /**
     * Maps a category with no logo URL.
     */
    fun mapCategory(category: VideoCategoryEntity): VideoCategoryUI =
        mapCategory(category, null)

    /**
     * A null name stays null, and other names are title-cased. The raw entity stays attached to
     * the UI model.
     */
    private fun mapCategory(category: VideoCategoryEntity, logoUrl: String?) =
        VideoCategoryUI(category.name?.let { capitalizeWords(it) }, logoUrl, category)

    /**
     * The date text comes from mapDate applied to startTime with the Application, and the lock
     * flag is computed fresh for each video.
     */
    private fun mapVideo(
        video: VideoEntity,
        videoCategory: VideoCategoryUI,
        isLoggedIn: Boolean
    ) = VideoUI(video.id, video.title, video.image, mapDate(video.startTime, app), videoCategory, showLock(isLoggedIn))

    /**
     * Every video shares the same category model and the shared horizontal decoration. Clicking
     * the outer cell passes the whole VideosWithCategoryUI to onSeeMoreClicked. An empty list
     * yields a row with no videos.
     */
    private fun mapCategory(
        videoCategory: VideoCategoryUI,
        videos: List<VideoEntity>,
        isLoggedIn: Boolean,
        onVideoClicked: (ClickItem<VideoUI>) -> Unit,
        onSeeMoreClicked: (ClickItem<VideosWithCategoryUI>) -> Unit
    ) = VideoWithCategoryCell(
        data = VideosWithCategoryUI(
            videoCategory,
            videos.map { mapHorizontalVideo(it, videoCategory, isLoggedIn, onVideoClicked, horizontalVideoDecoration) }
        ),
        onClickListener = onSeeMoreClicked
    )

    private fun capitalizeWords(str: String): String {
        // Splitting on single spaces keeps empty words from repeated spaces, so the spacing
        // survives. For example, "NEW  york" becomes "New  York".
        return str.lowercase().split(" ").joinToString(" ") { word ->
            if (word.isNotEmpty()) word.first().titlecase() + word.substring(1) else word
        }
    }
}
