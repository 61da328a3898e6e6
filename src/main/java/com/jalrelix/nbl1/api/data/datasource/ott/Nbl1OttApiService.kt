/*
 * Declares the Retrofit endpoints for OTT video content, each wrapped in Nbl1ApiResponse. Fixed
 * cat2_id, status_id and limit filters sit in the annotation URLs. Match, page, conference, team
 * or metadata filters come from query parameters, and any left null are omitted.
 */
package com.jalrelix.nbl1.api.data.datasource.ott

import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import com.jalrelix.video.data.entity.VideoData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface Nbl1OttApiService {
    /**
     * These values are sent as content_type_id. Being const lets them be inlined into the
     * annotation URLs.
     */
    companion object {
        const val hightlights = "71361"
        const val condensedGame = "71377"
        const val fullGame = "71385"
        const val gameOfWeek = "71369"
    }

    @GET("content?cat2_id=1074,11074&status_id=2,3")
    suspend fun getVideosByMatchId(
        @Query("external_match_id") matchId: String?,
        @Query("page") page: Int,
    ): Nbl1ApiResponse<List<VideoData>>

    /**
     * Uses the same query as the paged overload without page, restricted to the three video
     * content types.
     */
    @GET("content?cat2_id=1074,11074&status_id=2,3&content_type_id=${hightlights},${condensedGame},${fullGame}")
    suspend fun getVideosByMatchId(
        @Query("external_match_id") matchId: String?,
    ): Nbl1ApiResponse<List<VideoData>>

    @GET("content?route=content&cat2_id=1074,11074&content_type_id=$hightlights&limit=5&status_id=2,3")
    suspend fun getVideosGeneral(): Nbl1ApiResponse<List<VideoData>>

    /**
     * With encoded = true, the id is inserted into the path without percent-encoding.
     */
    @GET("content/{video_id}")
    suspend fun getVideoById(
        @Path("video_id", encoded = true) id: String?
    ): Nbl1ApiResponse<VideoData>

    @GET("content?route=content&limit=5&status_id=2,3")
    suspend fun getVideosByCategory(
        @Query("page") page: Int,
        @Query("cat3_id") conference: String?,
        @Query("content_type_id") contentTypeId: String?,
        @Query("competitor_id") teamVideoId: String?,
        @Query("metadata_id") metadata: String?,
    ): Nbl1ApiResponse<List<VideoData>>

    @GET("content?limit=200&metadata_id=141946")
    suspend fun getVideosForGameOfWeek(
        @Query("cat3_id") conference: String?,
        @Query("date_from") date: String,
    ): Nbl1ApiResponse<List<VideoData>>

}
