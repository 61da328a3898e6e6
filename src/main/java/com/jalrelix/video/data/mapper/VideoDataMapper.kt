/*
 * Converts parsed VideoData lists into core VideoEntity objects. General videos and my-team videos
 * differ only in the category that is built. Both list methods pass each item through mapVideo,
 * which takes the English title and description, adds the base URL in front of the image path and
 * parses startTime with one formatter held by the instance.
 */
package com.jalrelix.video.data.mapper

import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.core.extensions.safeParse
import com.jalrelix.video.core.entity.VideoCategoryEntity
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.data.entity.VideoData

class VideoDataMapper {

    /**
     * Expects offsets such as +0000 after the seconds, which the Z pattern letter matches.
     */
    private val dateFormat = getDefaultDateFormatter("yyyy-MM-dd'T'HH:mm:ssZ")

    fun mapVideos(videos: List<VideoData>): List<VideoEntity> =
        videos.map { video ->
            mapVideo(video, false)
        }

    fun mapMyTeamVideos(videos: List<VideoData>): List<VideoEntity> =
        videos.map { video ->
            mapVideo(video, true)
        }

    private fun mapVideo(video: VideoData, isMyTeam: Boolean) = VideoEntity(
        id = video.id.orEmpty(),
        title = video.editorial?.translations?.en?.title,
        image = mapImage(video.editorial?.image?.path),
        startTime = dateFormat.safeParse(video.startTime.orEmpty()),
        videoCategory = mapCategory(video, isMyTeam),
        contentTypeId = video.contentType?.id,
        content = video.editorial?.translations?.en?.description
    )

    /**
     * For example, path "a.jpg" gives baseImageUrl followed by a.jpg, while null or "" gives null
     * instead of the bare base URL.
     */
    private fun mapImage(path: String?) =
        if (path.isNullOrEmpty()) null else "${baseImageUrl}$path"

    fun mapCategory(video: VideoData, isMyTeam: Boolean) =
        if (isMyTeam) {
            // My-team items carry only the true flag, and all four other values are null.
            VideoCategoryEntity(true, null, null, null, null)
        } else {
            // Passes the content type name, source id and type id, which may be null when the JSON
            // omits them.
            VideoCategoryEntity(
                false,
                video.contentType?.name,
                video.contentSource?.id,
                video.contentType?.id,
                null
            )
        }


    companion object {

        /**
         * Ends with a slash and is joined to the path with no separator.
         */
        const val baseImageUrl = "https://media.example/image/800x450/"
    }

}
