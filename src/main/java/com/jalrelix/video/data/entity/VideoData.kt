/*
 * Gson model for one video item. Its nested classes mirror the JSON objects for editorial text and
 * image, content type and content source. Every field starts as null, so keys missing from the
 * JSON stay null and VideoDataMapper has to handle them.
 */
package com.jalrelix.video.data.entity

import com.google.gson.annotations.SerializedName

class VideoData {

    class ContentSource {
        @SerializedName("id")
        val id: String? = null
    }

    class ContentType {
        @SerializedName("id")
        val id: String? = null
        @SerializedName("name")
        val name: String? = null
    }

    class Image {
        @SerializedName("path")
        val path: String? = null
    }

    /**
     * Only the "en" key is mapped, so text in other languages is dropped during parsing.
     */
    class Translations {
        class Translation {
            @SerializedName("title")
            val title: String? = null
            @SerializedName("description")
            val description: String? = null
        }

        @SerializedName("en")
        val en: Translation? = null
    }

    class Editorial {
        @SerializedName("translations")
        val translations: Translations? = null
        @SerializedName("image")
        val image: Image? = null
    }

    @SerializedName("id")
    val id: String? = null
    @SerializedName("editorial")
    val editorial: Editorial? = null
    /**
     * Kept as the raw string; VideoDataMapper parses it with its shared formatter.
     */
    @SerializedName("startTime")
    val startTime: String? = null
    @SerializedName("contentType")
    val contentType: ContentType? = null
    @SerializedName("contentSource")
    val contentSource: ContentSource? = null
    @SerializedName("externalMatchId")
    val externalMatchId: String? = null
}
